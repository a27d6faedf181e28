/*
 * Declares a relation object for configuration that manages two ordered lists. One holds
 * associated objects, created through its own typed factories and read back as Element. The other
 * holds referenced GmlObject targets that the caller adds from outside. Both lists can be
 * addressed by int position as well as by key or object, and both offer count, position-of, move
 * and sort operations. Every associated-object factory comes in two forms, without and with a
 * position. Sorting takes a raw Comparator, so element types are checked only at run time inside
 * the comparator.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.composition.CompositionObject;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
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
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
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
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Extends only CompositionObject and uses no type parameters, so each list is typed method by
 * method: Element on the created side and GmlObject on the referenced side.
 */
public interface VCLConfigRelation extends CompositionObject {
	/**
	 * Each factory pair creates one object of the named type from contentParameter and returns it
	 * with that type, or throws the checked CreateException. The one-argument form leaves
	 * placement to the implementation. The two-argument form also takes an int position in the
	 * list that getAssociatedObject(int), getAssociatedObjectPosition and moveAssociatedObject
	 * address.
	 */
	public Action createAssociatedObjectAsAction(String contentParameter) throws CreateException;
	/**
	 * The signature fixes no valid range for position. A caller that keeps to values below
	 * getAssociatedObjectCount, or to values returned by getAssociatedObjectPosition, uses only
	 * indexes that the interface itself hands out.
	 */
	public Action createAssociatedObjectAsAction(String contentParameter, int position) throws CreateException;
	public ActionGroup createAssociatedObjectAsActionGroup(String contentParameter) throws CreateException;
	public ActionGroup createAssociatedObjectAsActionGroup(String contentParameter, int position) throws CreateException;
	public BOInfoshape createAssociatedObjectAsBOInfoshape(String contentParameter) throws CreateException;
	public BOInfoshape createAssociatedObjectAsBOInfoshape(String contentParameter, int position) throws CreateException;
	public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String contentParameter) throws CreateException;
	public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String contentParameter, int position) throws CreateException;
	/**
	 * Returns the BaseUsage supertype, as the matching factory on Unit does. Code that needs a
	 * narrower usage type calls one of the specific usage factories instead.
	 */
	public BaseUsage createAssociatedObjectAsBaseUsage(String contentParameter) throws CreateException;
	public BaseUsage createAssociatedObjectAsBaseUsage(String contentParameter, int position) throws CreateException;
	public BindLink createAssociatedObjectAsBindLink(String contentParameter) throws CreateException;
	public BindLink createAssociatedObjectAsBindLink(String contentParameter, int position) throws CreateException;
	public Button createAssociatedObjectAsButton(String contentParameter) throws CreateException;
	public Button createAssociatedObjectAsButton(String contentParameter, int position) throws CreateException;
	public CheckBox createAssociatedObjectAsCheckBox(String contentParameter) throws CreateException;
	public CheckBox createAssociatedObjectAsCheckBox(String contentParameter, int position) throws CreateException;
	public ComponentUsage createAssociatedObjectAsComponentUsage(String contentParameter) throws CreateException;
	public ComponentUsage createAssociatedObjectAsComponentUsage(String contentParameter, int position) throws CreateException;
	public CompositeState createAssociatedObjectAsCompositeState(String contentParameter) throws CreateException;
	public CompositeState createAssociatedObjectAsCompositeState(String contentParameter, int position) throws CreateException;
	public Configuration createAssociatedObjectAsConfiguration(String contentParameter) throws CreateException;
	public Configuration createAssociatedObjectAsConfiguration(String contentParameter, int position) throws CreateException;
	public ConfigurationItem createAssociatedObjectAsConfigurationItem(String contentParameter) throws CreateException;
	public ConfigurationItem createAssociatedObjectAsConfigurationItem(String contentParameter, int position) throws CreateException;
	public Control createAssociatedObjectAsControl(String contentParameter) throws CreateException;
	public Control createAssociatedObjectAsControl(String contentParameter, int position) throws CreateException;
	public ControlGroup createAssociatedObjectAsControlGroup(String contentParameter) throws CreateException;
	public ControlGroup createAssociatedObjectAsControlGroup(String contentParameter, int position) throws CreateException;
	public ControlProperties createAssociatedObjectAsControlProperties(String contentParameter) throws CreateException;
	public ControlProperties createAssociatedObjectAsControlProperties(String contentParameter, int position) throws CreateException;
	public ControlSet createAssociatedObjectAsControlSet(String contentParameter) throws CreateException;
	public ControlSet createAssociatedObjectAsControlSet(String contentParameter, int position) throws CreateException;
	public DataLink createAssociatedObjectAsDataLink(String contentParameter) throws CreateException;
	public DataLink createAssociatedObjectAsDataLink(String contentParameter, int position) throws CreateException;
	public DataPort createAssociatedObjectAsDataPort(String contentParameter) throws CreateException;
	public DataPort createAssociatedObjectAsDataPort(String contentParameter, int position) throws CreateException;
	public DatePicker createAssociatedObjectAsDatePicker(String contentParameter) throws CreateException;
	public DatePicker createAssociatedObjectAsDatePicker(String contentParameter, int position) throws CreateException;
	public DirectPlug createAssociatedObjectAsDirectPlug(String contentParameter) throws CreateException;
	public DirectPlug createAssociatedObjectAsDirectPlug(String contentParameter, int position) throws CreateException;
	public DropDown createAssociatedObjectAsDropDown(String contentParameter) throws CreateException;
	public DropDown createAssociatedObjectAsDropDown(String contentParameter, int position) throws CreateException;
	/**
	 * Returns plain Element, the same type the associated-object getters return, so this is the
	 * only factory whose result needs no narrowing to match them.
	 */
	public Element createAssociatedObjectAsElement(String contentParameter) throws CreateException;
	public Element createAssociatedObjectAsElement(String contentParameter, int position) throws CreateException;
	public EventInport createAssociatedObjectAsEventInport(String contentParameter) throws CreateException;
	public EventInport createAssociatedObjectAsEventInport(String contentParameter, int position) throws CreateException;
	public EventOutport createAssociatedObjectAsEventOutport(String contentParameter) throws CreateException;
	public EventOutport createAssociatedObjectAsEventOutport(String contentParameter, int position) throws CreateException;
	public EventPort createAssociatedObjectAsEventPort(String contentParameter) throws CreateException;
	public EventPort createAssociatedObjectAsEventPort(String contentParameter, int position) throws CreateException;
	public Field createAssociatedObjectAsField(String contentParameter) throws CreateException;
	public Field createAssociatedObjectAsField(String contentParameter, int position) throws CreateException;
	public GlobalUsage createAssociatedObjectAsGlobalUsage(String contentParameter) throws CreateException;
	public GlobalUsage createAssociatedObjectAsGlobalUsage(String contentParameter, int position) throws CreateException;
	public Hyperlink createAssociatedObjectAsHyperlink(String contentParameter) throws CreateException;
	public Hyperlink createAssociatedObjectAsHyperlink(String contentParameter, int position) throws CreateException;
	public ImageLoader createAssociatedObjectAsImageLoader(String contentParameter) throws CreateException;
	public ImageLoader createAssociatedObjectAsImageLoader(String contentParameter, int position) throws CreateException;
	public Infoshape createAssociatedObjectAsInfoshape(String contentParameter) throws CreateException;
	public Infoshape createAssociatedObjectAsInfoshape(String contentParameter, int position) throws CreateException;
	public Inplug createAssociatedObjectAsInplug(String contentParameter) throws CreateException;
	public Inplug createAssociatedObjectAsInplug(String contentParameter, int position) throws CreateException;
	public Inport createAssociatedObjectAsInport(String contentParameter) throws CreateException;
	public Inport createAssociatedObjectAsInport(String contentParameter, int position) throws CreateException;
	public InputControl createAssociatedObjectAsInputControl(String contentParameter) throws CreateException;
	public InputControl createAssociatedObjectAsInputControl(String contentParameter, int position) throws CreateException;
	public InputField createAssociatedObjectAsInputField(String contentParameter) throws CreateException;
	public InputField createAssociatedObjectAsInputField(String contentParameter, int position) throws CreateException;
	public Interactor createAssociatedObjectAsInteractor(String contentParameter) throws CreateException;
	public Interactor createAssociatedObjectAsInteractor(String contentParameter, int position) throws CreateException;
	public Mapping createAssociatedObjectAsMapping(String contentParameter) throws CreateException;
	public Mapping createAssociatedObjectAsMapping(String contentParameter, int position) throws CreateException;
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String contentParameter) throws CreateException;
	public MeltingGroup createAssociatedObjectAsMeltingGroup(String contentParameter, int position) throws CreateException;
	public ModuleUsage createAssociatedObjectAsModuleUsage(String contentParameter) throws CreateException;
	public ModuleUsage createAssociatedObjectAsModuleUsage(String contentParameter, int position) throws CreateException;
	public NavigationLink createAssociatedObjectAsNavigationLink(String contentParameter) throws CreateException;
	public NavigationLink createAssociatedObjectAsNavigationLink(String contentParameter, int position) throws CreateException;
	public Note createAssociatedObjectAsNote(String contentParameter) throws CreateException;
	public Note createAssociatedObjectAsNote(String contentParameter, int position) throws CreateException;
	public Outplug createAssociatedObjectAsOutplug(String contentParameter) throws CreateException;
	public Outplug createAssociatedObjectAsOutplug(String contentParameter, int position) throws CreateException;
	public Outport createAssociatedObjectAsOutport(String contentParameter) throws CreateException;
	public Outport createAssociatedObjectAsOutport(String contentParameter, int position) throws CreateException;
	public PlainText createAssociatedObjectAsPlainText(String contentParameter) throws CreateException;
	public PlainText createAssociatedObjectAsPlainText(String contentParameter, int position) throws CreateException;
	public ProgressBar createAssociatedObjectAsProgressBar(String contentParameter) throws CreateException;
	public ProgressBar createAssociatedObjectAsProgressBar(String contentParameter, int position) throws CreateException;
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String contentParameter) throws CreateException;
	public PropertyBagItem createAssociatedObjectAsPropertyBagItem(String contentParameter, int position) throws CreateException;
	public RadioGrp createAssociatedObjectAsRadioGrp(String contentParameter) throws CreateException;
	public RadioGrp createAssociatedObjectAsRadioGrp(String contentParameter, int position) throws CreateException;
	public RangeControl createAssociatedObjectAsRangeControl(String contentParameter) throws CreateException;
	public RangeControl createAssociatedObjectAsRangeControl(String contentParameter, int position) throws CreateException;
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String contentParameter) throws CreateException;
	public ReadonlyControl createAssociatedObjectAsReadonlyControl(String contentParameter, int position) throws CreateException;
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String contentParameter) throws CreateException;
	public RefInfoshape createAssociatedObjectAsRefInfoshape(String contentParameter, int position) throws CreateException;
	/**
	 * Resource and Translation are creatable as associated objects here, as well as through the
	 * element and resource factories on Unit.
	 */
	public Resource createAssociatedObjectAsResource(String contentParameter) throws CreateException;
	public Resource createAssociatedObjectAsResource(String contentParameter, int position) throws CreateException;
	public ScenarioUsage createAssociatedObjectAsScenarioUsage(String contentParameter) throws CreateException;
	public ScenarioUsage createAssociatedObjectAsScenarioUsage(String contentParameter, int position) throws CreateException;
	public Section createAssociatedObjectAsSection(String contentParameter) throws CreateException;
	public Section createAssociatedObjectAsSection(String contentParameter, int position) throws CreateException;
	public SelectionControl createAssociatedObjectAsSelectionControl(String contentParameter) throws CreateException;
	public SelectionControl createAssociatedObjectAsSelectionControl(String contentParameter, int position) throws CreateException;
	public ServiceUsage createAssociatedObjectAsServiceUsage(String contentParameter) throws CreateException;
	public ServiceUsage createAssociatedObjectAsServiceUsage(String contentParameter, int position) throws CreateException;
	public SimpleControl createAssociatedObjectAsSimpleControl(String contentParameter) throws CreateException;
	public SimpleControl createAssociatedObjectAsSimpleControl(String contentParameter, int position) throws CreateException;
	public StateAnd createAssociatedObjectAsStateAnd(String contentParameter) throws CreateException;
	public StateAnd createAssociatedObjectAsStateAnd(String contentParameter, int position) throws CreateException;
	public StateOR createAssociatedObjectAsStateOR(String contentParameter) throws CreateException;
	public StateOR createAssociatedObjectAsStateOR(String contentParameter, int position) throws CreateException;
	public Text createAssociatedObjectAsText(String contentParameter) throws CreateException;
	public Text createAssociatedObjectAsText(String contentParameter, int position) throws CreateException;
	public TextEdit createAssociatedObjectAsTextEdit(String contentParameter) throws CreateException;
	public TextEdit createAssociatedObjectAsTextEdit(String contentParameter, int position) throws CreateException;
	public Toolbar createAssociatedObjectAsToolbar(String contentParameter) throws CreateException;
	public Toolbar createAssociatedObjectAsToolbar(String contentParameter, int position) throws CreateException;
	public Translation createAssociatedObjectAsTranslation(String contentParameter) throws CreateException;
	public Translation createAssociatedObjectAsTranslation(String contentParameter, int position) throws CreateException;
	public UnboundControl createAssociatedObjectAsUnboundControl(String contentParameter) throws CreateException;
	public UnboundControl createAssociatedObjectAsUnboundControl(String contentParameter, int position) throws CreateException;
	/**
	 * Tests by string whether an associated object is present. The parameter is named like the
	 * factories' content parameter, while getAssociatedObject(String) names its string a key.
	 */
	public boolean hasAssociatedObject(String contentParameter);
	/**
	 * Count of associated objects. It is the exclusive upper bound for positions taken from
	 * getAssociatedObjectPosition and passed to getAssociatedObject(int).
	 */
	public int getAssociatedObjectCount();
	/**
	 * Overloaded with the int form below, and Java picks the overload by argument type.
	 * getAssociatedObject("2") does a key lookup, getAssociatedObject(2) does a position lookup,
	 * and a bare null literal resolves here because null cannot be an int.
	 */
	public Element getAssociatedObject(String key);
	/**
	 * Position lookup that pairs with getAssociatedObjectPosition. Looping from 0 to
	 * getAssociatedObjectCount() minus 1 reads the associated objects one by one.
	 */
	public Element getAssociatedObject(int position);
	/**
	 * Returns the objects on the created side as an Element array. It is named aggregated, as
	 * sortAggregatedObjects is, rather than associated like the other getters, so its link to the
	 * associated list rests on the shared Element type.
	 */
	public Element[] getAggregatedObjects();
	/**
	 * Gives the position of an Element. With getAssociatedObject(int) and moveAssociatedObject, it
	 * lets a caller go from an object to its index and back. The value returned for an element not
	 * in the list is not declared.
	 */
	public int getAssociatedObjectPosition(Element element);
	/**
	 * Takes two positions rather than an element, so a caller holding an Element first gets its
	 * index from getAssociatedObjectPosition. No method here removes an associated object, so
	 * reordering happens through move and sort only.
	 */
	public void moveAssociatedObject(int oldPosition, int newPosition);
	/**
	 * The raw Comparator's compare receives its arguments as Object, so the comparator must cast
	 * them itself, for example to Element, before reading anything from them. It should also order
	 * consistently, because the result of a sort depends on compare alone.
	 */
	public void sortAggregatedObjects(Comparator comparator);
	/**
	 * The referenced list takes GmlObject values that the caller already holds, instead of
	 * creating them from a content string. That is why these methods take objects where the
	 * associated side takes strings.
	 */
	public void addReferencedObject(GmlObject target);
	/**
	 * Removal by object. The int overload further down removes by position, and
	 * removeReferencedObject(null) resolves to this overload because null is not a valid int.
	 */
	public void removeReferencedObject(GmlObject target);
	/**
	 * Lets a caller check for membership before adding or removing, since the signatures do not
	 * say what happens on a duplicate add or a missing target.
	 */
	public boolean hasReferencedObject(GmlObject target);
	/**
	 * Returns the referenced targets as a GmlObject array, the counterpart of getAggregatedObjects
	 * on the associated side.
	 */
	public GmlObject[] getReferencedObjects();
	/**
	 * Positioned form of addReferencedObject. Valid positions are not fixed by the signature, so
	 * keeping to values at or below getReferencedObjectCount stays within the indexes the
	 * interface reports.
	 */
	public void addReferencedObject(GmlObject target, int position);
	/**
	 * Inverse of the positioned add and remove. Feed its result to moveReferencedObject or
	 * removeReferencedObject(int).
	 */
	public int getReferencedObjectPosition(GmlObject target);
	/**
	 * Clears only the referenced list. No counterpart exists for associated objects, which this
	 * interface offers no way to remove.
	 */
	public void removeAllReferencedObjects();
	/**
	 * Count of referenced targets, and the exclusive upper bound for positions read back from
	 * getReferencedObjectPosition.
	 */
	public int getReferencedObjectCount();
	/**
	 * Removes by index. After it runs, the positions the caller read earlier for later targets may
	 * no longer match, so reread them with getReferencedObjectPosition.
	 */
	public void removeReferencedObject(int position);
	/**
	 * Reorders by two indexes. A caller holding a GmlObject gets its current index from
	 * getReferencedObjectPosition first.
	 */
	public void moveReferencedObject(int oldPosition, int newPosition);
	/**
	 * Same raw Comparator pattern as sortAggregatedObjects. Here compare receives GmlObject values
	 * as Object and must cast them before comparing.
	 */
	public void sortReferencedObjects(Comparator comparator);
}
