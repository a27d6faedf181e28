/*
 * Declares the contract for a unit in the composition model: a TransObject that carries two string
 * attributes, holds two string-keyed collections, one of elements and one of resources, and can
 * point to one parent of its own Unit type. Each collection is filled through typed factory
 * methods that take a string content parameter and signal failure with the checked
 * CreateException. It is read back through has, count, get-by-key and get-all queries. Those
 * getters return only Element or Resource, so the more specific type of a new object is in hand
 * only from the factory call that created it.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/*******************************************************************************
 * Class definition for the metaclass Unit
 * Description: Unit type
 *******************************************************************************
 */
public interface Unit extends TransObject {
	/**
	 * The modified marker is kept as a plain String with no format fixed by the signature, so any
	 * parsing or comparison of it is left to callers and the implementation.
	 */
	public void setModified(String modified);
	public String getModified();
	
	/**
	 * The unit version is also a String, not a number, so ordering it with String.compareTo is
	 * lexical: "10" sorts before "9" because '1' is less than '9'.
	 */
	public void setUnitVersion(String unitVersion);
	public String getUnitVersion();
	
	/**
	 * Each createElementAs method takes the same single contentParameter string and returns the
	 * object typed as the type in its name. Failure comes as the checked CreateException, so every
	 * caller must catch or declare it. The parameter is the same kind of string that hasElement
	 * accepts.
	 */
	public Action createElementAsAction(String contentParameter) throws CreateException;
	public ActionGroup createElementAsActionGroup(String contentParameter) throws CreateException;
	public BOInfoshape createElementAsBOInfoshape(String contentParameter) throws CreateException;
	public BOInfoshapeUsage createElementAsBOInfoshapeUsage(String contentParameter) throws CreateException;
	/**
	 * Returns the BaseUsage supertype. No factory in this interface returns Usage itself, so Usage
	 * members such as setTarget are not reachable through this return type alone.
	 */
	public BaseUsage createElementAsBaseUsage(String contentParameter) throws CreateException;
	public BindLink createElementAsBindLink(String contentParameter) throws CreateException;
	public Button createElementAsButton(String contentParameter) throws CreateException;
	public CheckBox createElementAsCheckBox(String contentParameter) throws CreateException;
	public ComponentUsage createElementAsComponentUsage(String contentParameter) throws CreateException;
	public CompositeState createElementAsCompositeState(String contentParameter) throws CreateException;
	public Configuration createElementAsConfiguration(String contentParameter) throws CreateException;
	public ConfigurationItem createElementAsConfigurationItem(String contentParameter) throws CreateException;
	public Control createElementAsControl(String contentParameter) throws CreateException;
	public ControlGroup createElementAsControlGroup(String contentParameter) throws CreateException;
	public ControlProperties createElementAsControlProperties(String contentParameter) throws CreateException;
	public ControlSet createElementAsControlSet(String contentParameter) throws CreateException;
	public DataLink createElementAsDataLink(String contentParameter) throws CreateException;
	public DataPort createElementAsDataPort(String contentParameter) throws CreateException;
	public DatePicker createElementAsDatePicker(String contentParameter) throws CreateException;
	public DirectPlug createElementAsDirectPlug(String contentParameter) throws CreateException;
	public DropDown createElementAsDropDown(String contentParameter) throws CreateException;
	/**
	 * Returns plain Element, the same type that getElement and getElements hand back, unlike the
	 * other factories, which return narrower types.
	 */
	public Element createElementAsElement(String contentParameter) throws CreateException;
	public EventInport createElementAsEventInport(String contentParameter) throws CreateException;
	public EventOutport createElementAsEventOutport(String contentParameter) throws CreateException;
	public EventPort createElementAsEventPort(String contentParameter) throws CreateException;
	public Field createElementAsField(String contentParameter) throws CreateException;
	public GlobalUsage createElementAsGlobalUsage(String contentParameter) throws CreateException;
	public Hyperlink createElementAsHyperlink(String contentParameter) throws CreateException;
	public ImageLoader createElementAsImageLoader(String contentParameter) throws CreateException;
	public Infoshape createElementAsInfoshape(String contentParameter) throws CreateException;
	public Inplug createElementAsInplug(String contentParameter) throws CreateException;
	public Inport createElementAsInport(String contentParameter) throws CreateException;
	public InputControl createElementAsInputControl(String contentParameter) throws CreateException;
	public InputField createElementAsInputField(String contentParameter) throws CreateException;
	public Interactor createElementAsInteractor(String contentParameter) throws CreateException;
	public Mapping createElementAsMapping(String contentParameter) throws CreateException;
	public MeltingGroup createElementAsMeltingGroup(String contentParameter) throws CreateException;
	public ModuleUsage createElementAsModuleUsage(String contentParameter) throws CreateException;
	public NavigationLink createElementAsNavigationLink(String contentParameter) throws CreateException;
	public Note createElementAsNote(String contentParameter) throws CreateException;
	public Outplug createElementAsOutplug(String contentParameter) throws CreateException;
	public Outport createElementAsOutport(String contentParameter) throws CreateException;
	public PlainText createElementAsPlainText(String contentParameter) throws CreateException;
	public ProgressBar createElementAsProgressBar(String contentParameter) throws CreateException;
	public PropertyBagItem createElementAsPropertyBagItem(String contentParameter) throws CreateException;
	public RadioGrp createElementAsRadioGrp(String contentParameter) throws CreateException;
	public RangeControl createElementAsRangeControl(String contentParameter) throws CreateException;
	public ReadonlyControl createElementAsReadonlyControl(String contentParameter) throws CreateException;
	public RefInfoshape createElementAsRefInfoshape(String contentParameter) throws CreateException;
	/**
	 * Resource and Translation can be created through this element family and also through the
	 * createResourceAs family below, and the two families return the same types.
	 */
	public Resource createElementAsResource(String contentParameter) throws CreateException;
	public ScenarioUsage createElementAsScenarioUsage(String contentParameter) throws CreateException;
	public Section createElementAsSection(String contentParameter) throws CreateException;
	public SelectionControl createElementAsSelectionControl(String contentParameter) throws CreateException;
	public ServiceUsage createElementAsServiceUsage(String contentParameter) throws CreateException;
	public SimpleControl createElementAsSimpleControl(String contentParameter) throws CreateException;
	public StateAnd createElementAsStateAnd(String contentParameter) throws CreateException;
	public StateOR createElementAsStateOR(String contentParameter) throws CreateException;
	public Text createElementAsText(String contentParameter) throws CreateException;
	public TextEdit createElementAsTextEdit(String contentParameter) throws CreateException;
	public Toolbar createElementAsToolbar(String contentParameter) throws CreateException;
	public Translation createElementAsTranslation(String contentParameter) throws CreateException;
	public UnboundControl createElementAsUnboundControl(String contentParameter) throws CreateException;
	/**
	 * Boolean lookup by string that lets a caller test for an element before calling getElement,
	 * whose result for an unknown key the signature does not fix.
	 */
	public boolean hasElement(String contentParameter);
	/**
	 * The count is an int, matching the length of the array returned by getElements when both are
	 * read without changes in between.
	 */
	public int getElementCount();
	/**
	 * Lookup is by a String key and the result is typed only as Element, so a caller that needs a
	 * specific control type has to check and cast it.
	 */
	public Element getElement(String key);
	/**
	 * Returns a plain array rather than a collection type, so callers iterate it by index. Whether
	 * it reflects later additions is not part of this signature.
	 */
	public Element[] getElements();

	/**
	 * The resource family is narrower than the element family: only Resource and Translation can
	 * be created here. It follows the same pattern of a string content parameter and a checked
	 * CreateException, and is read back as Resource.
	 */
	public Resource createResourceAsResource(String contentParameter) throws CreateException;
	public Translation createResourceAsTranslation(String contentParameter) throws CreateException;
	public boolean hasResource(String contentParameter);
	public int getResourceCount();
	public Resource getResource(String key);
	public Resource[] getResources();

	/**
	 * The parent is typed as Unit, so units chain upward through getGmlParent one level at a time.
	 * hasGmlParent lets a caller test for the top of the chain before reading getGmlParent.
	 */
	public void setGmlParent(Unit target);	
	public Unit getGmlParent();	
	public boolean hasGmlParent();
	
}
