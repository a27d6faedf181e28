package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base for unit proxies. When a unit is pasted, it rebuilds a child proxy for each element state
 * and each resource state held in its unit state. The children are not shared with the copied
 * source: every copied state gets a new proxy owned by this unit.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit  
{


	/**
	 * Rebuilds this unit and its children from a copied state. The work happens in three steps,
	 * always in this order. First the inherited state is injected, then the element proxies are
	 * rebuilt, then the resource proxies. Each child proxy is created, attached to this unit and
	 * then filled by its own _injectStateFromClipboard with the same arguments, so a nested
	 * structure is rebuilt depth first. A CreateException from any child ends the method at that
	 * point.
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState injectState, HashMap objectStates, HashMap languageStates, SourcePathIdentifier oldSourcePathId)
			throws CreateException
	{
		// The base class injection runs first. Everything below reads getUnitState() only after
		// that call returns, so the child proxies are rebuilt from whatever unit state is in place
		// once the inherited part has been injected. Moving this call below the loops would change
		// which state they read.
		super._injectStateFromClipboard(injectState, objectStates, languageStates, oldSourcePathId);


        Vector lVector = null;
		// Recreate a proxy for each copied child state, matched by its exact state class
		if (getUnitState().hasElement()) {
            // When hasElement() is false the element collection is not read at all, and no element
            // proxies are created. The resource loop below still runs on its own test.
            Iterator it = getUnitState().getElementsCollection().iterator();
            while (it.hasNext()) {
                // The iterator's objects are used without a null check. A null entry in the
                // element collection makes getClass() throw a NullPointerException, and the
                // proxies already added for earlier entries stay in place.
                Object lObject = it.next();
        
                // The test is getClass() ==, not instanceof. A state whose class is a subclass of
                // a listed one matches none of these branches and is skipped without an error, so
                // its proxy is never recreated. A new state class needs its own branch here.
                // Because the match is exact, the order of the branches has no effect, and a
                // subclass branch may sit before or after its parent's branch.
                if (lObject.getClass() == ActionState.class) {
                    // The cast cannot fail, because the branch is entered only when the runtime
                    // class equals the cast type exactly.
                    ActionState lState = (ActionState)lObject;
                    // Each proxy is built from the shared root, the copied state's name and this
                    // unit as its parent. The name comes from the state, so two states with the
                    // same name give two proxies with the same name. Nothing in this method checks
                    // for or merges such duplicates.
                    ElementProxy lProxy = new ActionProxy(_mRoot,lState.getName(),this);
                    // The new proxy is added to this unit's element collection before its own
                    // state is injected. During that child injection the proxy is already
                    // reachable from its parent. If the child injection throws CreateException,
                    // the proxy stays in the collection and the loop stops, so no later sibling
                    // gets a proxy.
                    getElementsCollection().add(lProxy);
                    // Every child receives the same objectStates and languageStates maps and the
                    // same oldSourcePathId. Whatever a child's injection puts into or takes from
                    // those maps is seen by the siblings handled after it and by the resource loop
                    // further down.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ActionGroupState.class) {
                    ActionGroupState lState = (ActionGroupState)lObject;
                    ElementProxy lProxy = new ActionGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BOInfoshapeState.class) {
                    BOInfoshapeState lState = (BOInfoshapeState)lObject;
                    ElementProxy lProxy = new BOInfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BOInfoshapeUsageState.class) {
                    BOInfoshapeUsageState lState = (BOInfoshapeUsageState)lObject;
                    ElementProxy lProxy = new BOInfoshapeUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BaseUsageState.class) {
                    BaseUsageState lState = (BaseUsageState)lObject;
                    ElementProxy lProxy = new BaseUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BindLinkState.class) {
                    BindLinkState lState = (BindLinkState)lObject;
                    ElementProxy lProxy = new BindLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ButtonState.class) {
                    ButtonState lState = (ButtonState)lObject;
                    ElementProxy lProxy = new ButtonProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == CheckBoxState.class) {
                    CheckBoxState lState = (CheckBoxState)lObject;
                    ElementProxy lProxy = new CheckBoxProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ComponentUsageState.class) {
                    ComponentUsageState lState = (ComponentUsageState)lObject;
                    ElementProxy lProxy = new ComponentUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == CompositeStateState.class) {
                    CompositeStateState lState = (CompositeStateState)lObject;
                    ElementProxy lProxy = new CompositeStateProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ConfigurationState.class) {
                    ConfigurationState lState = (ConfigurationState)lObject;
                    ElementProxy lProxy = new ConfigurationProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ConfigurationItemState.class) {
                    ConfigurationItemState lState = (ConfigurationItemState)lObject;
                    ElementProxy lProxy = new ConfigurationItemProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlState.class) {
                    ControlState lState = (ControlState)lObject;
                    ElementProxy lProxy = new ControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlGroupState.class) {
                    ControlGroupState lState = (ControlGroupState)lObject;
                    ElementProxy lProxy = new ControlGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlPropertiesState.class) {
                    ControlPropertiesState lState = (ControlPropertiesState)lObject;
                    ElementProxy lProxy = new ControlPropertiesProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlSetState.class) {
                    ControlSetState lState = (ControlSetState)lObject;
                    ElementProxy lProxy = new ControlSetProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DataLinkState.class) {
                    DataLinkState lState = (DataLinkState)lObject;
                    ElementProxy lProxy = new DataLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DataPortState.class) {
                    DataPortState lState = (DataPortState)lObject;
                    ElementProxy lProxy = new DataPortProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DatePickerState.class) {
                    DatePickerState lState = (DatePickerState)lObject;
                    ElementProxy lProxy = new DatePickerProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DirectPlugState.class) {
                    DirectPlugState lState = (DirectPlugState)lObject;
                    ElementProxy lProxy = new DirectPlugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DropDownState.class) {
                    DropDownState lState = (DropDownState)lObject;
                    ElementProxy lProxy = new DropDownProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == ElementState.class) {
                    // ElementState is matched only when it is the exact runtime class. It then
                    // gets a plain ElementProxy. Subclasses of ElementState that have no branch of
                    // their own do not fall back to this one.
                    ElementState lState = (ElementState)lObject;
                    ElementProxy lProxy = new ElementProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventInportState.class) {
                    EventInportState lState = (EventInportState)lObject;
                    ElementProxy lProxy = new EventInportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventOutportState.class) {
                    EventOutportState lState = (EventOutportState)lObject;
                    ElementProxy lProxy = new EventOutportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventPortState.class) {
                    EventPortState lState = (EventPortState)lObject;
                    ElementProxy lProxy = new EventPortProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == FieldState.class) {
                    FieldState lState = (FieldState)lObject;
                    ElementProxy lProxy = new FieldProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == GlobalUsageState.class) {
                    GlobalUsageState lState = (GlobalUsageState)lObject;
                    ElementProxy lProxy = new GlobalUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == HyperlinkState.class) {
                    HyperlinkState lState = (HyperlinkState)lObject;
                    ElementProxy lProxy = new HyperlinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ImageLoaderState.class) {
                    ImageLoaderState lState = (ImageLoaderState)lObject;
                    ElementProxy lProxy = new ImageLoaderProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InfoshapeState.class) {
                    InfoshapeState lState = (InfoshapeState)lObject;
                    ElementProxy lProxy = new InfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InplugState.class) {
                    InplugState lState = (InplugState)lObject;
                    ElementProxy lProxy = new InplugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InportState.class) {
                    InportState lState = (InportState)lObject;
                    ElementProxy lProxy = new InportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InputControlState.class) {
                    InputControlState lState = (InputControlState)lObject;
                    ElementProxy lProxy = new InputControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InputFieldState.class) {
                    InputFieldState lState = (InputFieldState)lObject;
                    ElementProxy lProxy = new InputFieldProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InteractorState.class) {
                    InteractorState lState = (InteractorState)lObject;
                    ElementProxy lProxy = new InteractorProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == MappingState.class) {
                    MappingState lState = (MappingState)lObject;
                    ElementProxy lProxy = new MappingProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == MeltingGroupState.class) {
                    MeltingGroupState lState = (MeltingGroupState)lObject;
                    ElementProxy lProxy = new MeltingGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ModuleUsageState.class) {
                    ModuleUsageState lState = (ModuleUsageState)lObject;
                    ElementProxy lProxy = new ModuleUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == NavigationLinkState.class) {
                    NavigationLinkState lState = (NavigationLinkState)lObject;
                    ElementProxy lProxy = new NavigationLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == NoteState.class) {
                    NoteState lState = (NoteState)lObject;
                    ElementProxy lProxy = new NoteProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == OutplugState.class) {
                    OutplugState lState = (OutplugState)lObject;
                    ElementProxy lProxy = new OutplugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == OutportState.class) {
                    OutportState lState = (OutportState)lObject;
                    ElementProxy lProxy = new OutportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == PlainTextState.class) {
                    PlainTextState lState = (PlainTextState)lObject;
                    ElementProxy lProxy = new PlainTextProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ProgressBarState.class) {
                    ProgressBarState lState = (ProgressBarState)lObject;
                    ElementProxy lProxy = new ProgressBarProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == PropertyBagItemState.class) {
                    PropertyBagItemState lState = (PropertyBagItemState)lObject;
                    ElementProxy lProxy = new PropertyBagItemProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RadioGrpState.class) {
                    RadioGrpState lState = (RadioGrpState)lObject;
                    ElementProxy lProxy = new RadioGrpProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RangeControlState.class) {
                    RangeControlState lState = (RangeControlState)lObject;
                    ElementProxy lProxy = new RangeControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == ReadonlyControlState.class) {
                    ReadonlyControlState lState = (ReadonlyControlState)lObject;
                    ElementProxy lProxy = new ReadonlyControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RefInfoshapeState.class) {
                    RefInfoshapeState lState = (RefInfoshapeState)lObject;
                    ElementProxy lProxy = new RefInfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ResourceState.class) {
                    // ResourceState and TranslationState that sit in the element collection are
                    // rebuilt here as elements. The same classes found in the resource collection
                    // are handled by the second loop and land in the resource collection instead.
                    ResourceState lState = (ResourceState)lObject;
                    ElementProxy lProxy = new ResourceProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ScenarioUsageState.class) {
                    ScenarioUsageState lState = (ScenarioUsageState)lObject;
                    ElementProxy lProxy = new ScenarioUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SectionState.class) {
                    SectionState lState = (SectionState)lObject;
                    ElementProxy lProxy = new SectionProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SelectionControlState.class) {
                    SelectionControlState lState = (SelectionControlState)lObject;
                    ElementProxy lProxy = new SelectionControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ServiceUsageState.class) {
                    ServiceUsageState lState = (ServiceUsageState)lObject;
                    ElementProxy lProxy = new ServiceUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SimpleControlState.class) {
                    SimpleControlState lState = (SimpleControlState)lObject;
                    ElementProxy lProxy = new SimpleControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == StateAndState.class) {
                    StateAndState lState = (StateAndState)lObject;
                    ElementProxy lProxy = new StateAndProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == StateORState.class) {
                    StateORState lState = (StateORState)lObject;
                    ElementProxy lProxy = new StateORProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TextState.class) {
                    TextState lState = (TextState)lObject;
                    ElementProxy lProxy = new TextProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TextEditState.class) {
                    TextEditState lState = (TextEditState)lObject;
                    ElementProxy lProxy = new TextEditProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ToolbarState.class) {
                    ToolbarState lState = (ToolbarState)lObject;
                    ElementProxy lProxy = new ToolbarProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TranslationState.class) {
                    TranslationState lState = (TranslationState)lObject;
                    ElementProxy lProxy = new TranslationProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == UnboundControlState.class) {
                    UnboundControlState lState = (UnboundControlState)lObject;
                    ElementProxy lProxy = new UnboundControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);
                
                } 
            }
        }
		// Resources are rebuilt only after every element. An element proxy's injection therefore
		// runs before any resource proxy of this unit has been created or added.
		if (getUnitState().hasResource()) {
            // Entries are visited in iterator order, and each one is appended in that order. The
            // rebuilt resource collection keeps the order of the copied states, apart from any
            // entries that are skipped.
            Iterator it = getUnitState().getResourcesCollection().iterator();
            while (it.hasNext()) {
                // As in the element loop, a null entry here makes getClass() throw a
                // NullPointerException. Resource proxies added before that entry stay in the
                // collection.
                Object lObject = it.next();
        
                // Only ResourceState and TranslationState are rebuilt from the resource
                // collection, and only by exact class. Any other object found there is skipped.
                // The same two classes also have branches in the element loop above. Which
                // collection receives the proxy depends only on which state collection the object
                // came from, not on its class.
                if (lObject.getClass() == ResourceState.class) {
                    ResourceState lState = (ResourceState)lObject;
                    ResourceProxy lProxy = new ResourceProxy(_mRoot,lState.getName(),this);
                    getResourcesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TranslationState.class) {
                    TranslationState lState = (TranslationState)lObject;
                    // TranslationProxy is held as a ResourceProxy here but as an ElementProxy in
                    // the element loop. It is therefore usable wherever a ResourceProxy is
                    // expected. Proxies built here go only into getResourcesCollection(), never
                    // into the element collection.
                    ResourceProxy lProxy = new TranslationProxy(_mRoot,lState.getName(),this);
                    getResourcesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);
                
                } 
            }
        }

	}

}
