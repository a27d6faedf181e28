package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy side of a VCL config relation in the composition metamodel. It holds a development object
 * state and, once a state is injected, a collection of child proxies with one proxy for each
 * aggregated state whose class has a branch below.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy
    implements VCLConfigRelation
{
  /**
   * Rebuilds this proxy and its whole subtree from a state taken from the clipboard. The steps run
   * in a fixed order: install the state, move this object's clipboard texts into the text pool,
   * create and fill a child proxy for each aggregated state, and only then mark the object as new.
   * Both maps are shared by the whole recursive paste. objectStates is only passed on to the
   * children here, while languageStates loses each entry that gets used. A CreateException from
   * any child leaves the proxies created so far in place and skips the final data-state change.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // This must come first. The language-state lookup below is keyed by _mState, and
    // getVCLConfigRelationState() reads the installed state, so a stale or null value here would
    // fetch the wrong texts and children.
    _mState = state;

    // add the clipboard texts of this state to the TextPool before the children are created
    LanguageState lLangState = (LanguageState)languageStates.get(_mState);
    // No entry means the clipboard carried no texts for this object, and the paste goes on without
    // touching the text pool.
    if (lLangState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLangState);
      // Removing the entry after use means any later lookup for the same state during this paste
      // finds nothing, so its texts reach the text pool at most once.
      languageStates.remove(_mState);
    }

    // create a proxy for each aggregated state and inject its state recursively
    Vector dependingObjReferences = null;
    // Without an associated object no children are built. The state and texts set above are still
    // kept, and the object is still marked new below.
    if (getVCLConfigRelationState().hasAssociatedObject())
    {
      // Child proxies are appended in the iteration order of the state's aggregated collection, so
      // the proxy collection keeps that order.
      for (Iterator childIterator = getVCLConfigRelationState().getAggregatedObjectsCollection().iterator(); childIterator.hasNext();)
      {
        // Entries are read as plain Object, so a null entry in the collection throws
        // NullPointerException at getClass() and ends the paste at that point.
        Object child = childIterator.next();
        // Each branch compares the exact runtime class rather than using instanceof. A state
        // therefore matches only the branch that names its own class, and the order of the
        // branches has no effect on the result. A state whose class has no branch is passed over
        // with no proxy and no error, so a new child type needs its own branch here or it is
        // dropped from the paste.
        if( child.getClass() == ActionState.class )
        {
          // This cast cannot fail, because the class was just matched exactly; the same holds for
          // the cast in every branch.
          ActionState childState = (ActionState)child;
          // Each proxy is built from the root of this model, the child's name as it appears in the
          // pasted state, and this object as its parent. Every child proxy class is assigned to
          // ElementProxy, so all branches share the same three-argument constructor shape and the
          // same injection call.
          ElementProxy childProxy = new ActionProxy(_mRoot, childState.getName(), this);
          // The proxy is attached before its state is injected, so it is already a member of this
          // collection while it fills its own subtree. If that injection fails, the proxy stays
          // attached with only part of its state.
          getAggregatedObjectsCollection().add(childProxy);
          // Recursion depth follows the nesting of the pasted states. The same maps are handed
          // down, so text entries a child uses are gone for its later siblings and for any later
          // lookup at this level.
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ActionGroupState.class )
        {
          ActionGroupState childState = (ActionGroupState)child;
          ElementProxy childProxy = new ActionGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BOInfoshapeState.class )
        {
          BOInfoshapeState childState = (BOInfoshapeState)child;
          ElementProxy childProxy = new BOInfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BOInfoshapeUsageState.class )
        {
          BOInfoshapeUsageState childState = (BOInfoshapeUsageState)child;
          ElementProxy childProxy = new BOInfoshapeUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BaseUsageState.class )
        {
          BaseUsageState childState = (BaseUsageState)child;
          ElementProxy childProxy = new BaseUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == BindLinkState.class )
        {
          BindLinkState childState = (BindLinkState)child;
          ElementProxy childProxy = new BindLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ButtonState.class )
        {
          ButtonState childState = (ButtonState)child;
          ElementProxy childProxy = new ButtonProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == CheckBoxState.class )
        {
          CheckBoxState childState = (CheckBoxState)child;
          ElementProxy childProxy = new CheckBoxProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ComponentUsageState.class )
        {
          ComponentUsageState childState = (ComponentUsageState)child;
          ElementProxy childProxy = new ComponentUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == CompositeStateState.class )
        {
          CompositeStateState childState = (CompositeStateState)child;
          ElementProxy childProxy = new CompositeStateProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ConfigurationState.class )
        {
          ConfigurationState childState = (ConfigurationState)child;
          ElementProxy childProxy = new ConfigurationProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ConfigurationItemState.class )
        {
          ConfigurationItemState childState = (ConfigurationItemState)child;
          ElementProxy childProxy = new ConfigurationItemProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlState.class )
        {
          ControlState childState = (ControlState)child;
          ElementProxy childProxy = new ControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlGroupState.class )
        {
          ControlGroupState childState = (ControlGroupState)child;
          ElementProxy childProxy = new ControlGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlPropertiesState.class )
        {
          ControlPropertiesState childState = (ControlPropertiesState)child;
          ElementProxy childProxy = new ControlPropertiesProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ControlSetState.class )
        {
          ControlSetState childState = (ControlSetState)child;
          ElementProxy childProxy = new ControlSetProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DataLinkState.class )
        {
          DataLinkState childState = (DataLinkState)child;
          ElementProxy childProxy = new DataLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DataPortState.class )
        {
          DataPortState childState = (DataPortState)child;
          ElementProxy childProxy = new DataPortProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DatePickerState.class )
        {
          DatePickerState childState = (DatePickerState)child;
          ElementProxy childProxy = new DatePickerProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DirectPlugState.class )
        {
          DirectPlugState childState = (DirectPlugState)child;
          ElementProxy childProxy = new DirectPlugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == DropDownState.class )
        {
          DropDownState childState = (DropDownState)child;
          ElementProxy childProxy = new DropDownProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ElementState.class )
        {
          ElementState childState = (ElementState)child;
          // This branch matches only a plain ElementState. A state of any subclass of ElementState
          // never lands here. It is handled by its own branch, or skipped if it has none, and
          // never falls back to a generic ElementProxy.
          ElementProxy childProxy = new ElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventInportState.class )
        {
          EventInportState childState = (EventInportState)child;
          ElementProxy childProxy = new EventInportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventOutportState.class )
        {
          EventOutportState childState = (EventOutportState)child;
          ElementProxy childProxy = new EventOutportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == EventPortState.class )
        {
          EventPortState childState = (EventPortState)child;
          ElementProxy childProxy = new EventPortProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == FieldState.class )
        {
          FieldState childState = (FieldState)child;
          ElementProxy childProxy = new FieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == GlobalUsageState.class )
        {
          GlobalUsageState childState = (GlobalUsageState)child;
          ElementProxy childProxy = new GlobalUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == HyperlinkState.class )
        {
          HyperlinkState childState = (HyperlinkState)child;
          ElementProxy childProxy = new HyperlinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ImageLoaderState.class )
        {
          ImageLoaderState childState = (ImageLoaderState)child;
          ElementProxy childProxy = new ImageLoaderProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InfoshapeState.class )
        {
          InfoshapeState childState = (InfoshapeState)child;
          ElementProxy childProxy = new InfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InplugState.class )
        {
          InplugState childState = (InplugState)child;
          ElementProxy childProxy = new InplugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InportState.class )
        {
          InportState childState = (InportState)child;
          ElementProxy childProxy = new InportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InputControlState.class )
        {
          InputControlState childState = (InputControlState)child;
          ElementProxy childProxy = new InputControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InputFieldState.class )
        {
          InputFieldState childState = (InputFieldState)child;
          ElementProxy childProxy = new InputFieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == InteractorState.class )
        {
          InteractorState childState = (InteractorState)child;
          ElementProxy childProxy = new InteractorProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == MappingState.class )
        {
          MappingState childState = (MappingState)child;
          ElementProxy childProxy = new MappingProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == MeltingGroupState.class )
        {
          MeltingGroupState childState = (MeltingGroupState)child;
          ElementProxy childProxy = new MeltingGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ModuleUsageState.class )
        {
          ModuleUsageState childState = (ModuleUsageState)child;
          ElementProxy childProxy = new ModuleUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == NavigationLinkState.class )
        {
          NavigationLinkState childState = (NavigationLinkState)child;
          ElementProxy childProxy = new NavigationLinkProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == NoteState.class )
        {
          NoteState childState = (NoteState)child;
          ElementProxy childProxy = new NoteProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == OutplugState.class )
        {
          OutplugState childState = (OutplugState)child;
          ElementProxy childProxy = new OutplugProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == OutportState.class )
        {
          OutportState childState = (OutportState)child;
          ElementProxy childProxy = new OutportProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == PlainTextState.class )
        {
          PlainTextState childState = (PlainTextState)child;
          ElementProxy childProxy = new PlainTextProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ProgressBarState.class )
        {
          ProgressBarState childState = (ProgressBarState)child;
          ElementProxy childProxy = new ProgressBarProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == PropertyBagItemState.class )
        {
          PropertyBagItemState childState = (PropertyBagItemState)child;
          ElementProxy childProxy = new PropertyBagItemProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RadioGrpState.class )
        {
          RadioGrpState childState = (RadioGrpState)child;
          ElementProxy childProxy = new RadioGrpProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RangeControlState.class )
        {
          RangeControlState childState = (RangeControlState)child;
          ElementProxy childProxy = new RangeControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ReadonlyControlState.class )
        {
          ReadonlyControlState childState = (ReadonlyControlState)child;
          ElementProxy childProxy = new ReadonlyControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == RefInfoshapeState.class )
        {
          RefInfoshapeState childState = (RefInfoshapeState)child;
          ElementProxy childProxy = new RefInfoshapeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ResourceState.class )
        {
          ResourceState childState = (ResourceState)child;
          ElementProxy childProxy = new ResourceProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ScenarioUsageState.class )
        {
          ScenarioUsageState childState = (ScenarioUsageState)child;
          ElementProxy childProxy = new ScenarioUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SectionState.class )
        {
          SectionState childState = (SectionState)child;
          ElementProxy childProxy = new SectionProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SelectionControlState.class )
        {
          SelectionControlState childState = (SelectionControlState)child;
          ElementProxy childProxy = new SelectionControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ServiceUsageState.class )
        {
          ServiceUsageState childState = (ServiceUsageState)child;
          ElementProxy childProxy = new ServiceUsageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == SimpleControlState.class )
        {
          SimpleControlState childState = (SimpleControlState)child;
          ElementProxy childProxy = new SimpleControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == StateAndState.class )
        {
          // The names of state and proxy differ here: StateAndState pairs with StateAndProxy, so
          // the branch is not a mechanical rename of the state class.
          StateAndState childState = (StateAndState)child;
          ElementProxy childProxy = new StateAndProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == StateORState.class )
        {
          // Likewise StateORState pairs with StateORProxy, with OR kept in capitals in both names.
          StateORState childState = (StateORState)child;
          ElementProxy childProxy = new StateORProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TextState.class )
        {
          TextState childState = (TextState)child;
          ElementProxy childProxy = new TextProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TextEditState.class )
        {
          TextEditState childState = (TextEditState)child;
          ElementProxy childProxy = new TextEditProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == ToolbarState.class )
        {
          ToolbarState childState = (ToolbarState)child;
          ElementProxy childProxy = new ToolbarProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == TranslationState.class )
        {
          TranslationState childState = (TranslationState)child;
          ElementProxy childProxy = new TranslationProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
        else
        if( child.getClass() == UnboundControlState.class )
        {
          UnboundControlState childState = (UnboundControlState)child;
          ElementProxy childProxy = new UnboundControlProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(childProxy);
          childProxy._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // This line is reached only after every child injection has returned normally. Setting NEW
    // last means a paste that throws partway never sets this object's data state to NEW.
    _setDataState(DataState.NEW);
  }

}
