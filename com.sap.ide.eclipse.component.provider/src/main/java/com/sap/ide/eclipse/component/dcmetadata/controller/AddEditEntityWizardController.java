package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmetadata.model.EntityComparator;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel.EntitySubType;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel.EntityType;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.AddEditAdvancedEntitiesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Entity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class AddEditEntityWizardController implements IWizardController {
    /**
        * Wizard ID
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD      = 2000;

    /**
        * Wizard Page ID
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE = ENTITIES_ADD_EDIT_WIZARD + 1;

    /**
        * Named controll IDs for access by View-elements
        */

    /**
        * Selecting an entitytype
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_LIST_KEY      = 11;

    /**
        * The table control showing the entities types
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_TABLE_KEY     = 12;


    /**
        * The tree-control showing the entities
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TREE_KEY           = 13;

    /**
        * THe tex-control showing the name of the entity selected in the tree
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_NAME_TEXT_KEY      = 14;


    /**
        * The checkbox for die selection/deselection of the class artifact
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_CLASS_BUTTON_KEY       = 15;

    /**
        * The checkbox for die selection/deselection of the source artifact
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_SOURCE_BUTTON_KEY      = 16;


    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_ADVANCED_BUTTON_KEY = 17;

    /**
        * The radio-button for deploying flat entity names
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_FLAT_LAYOUT_BUTTON_KEY    = 18;

    /**
        * The radio-button for deploying hierarchial entity names
        */
    public static final int ENTITIES_ADD_EDIT_WIZARD_PAGE_HIERARCHICAL_LAYOUT_BUTTON_KEY = 19;


    // All control IDs for registering them in a view with the model
    private static int[] theControllIDs  = new int[] {
        //
        ENTITIES_ADD_EDIT_WIZARD,
        ENTITIES_ADD_EDIT_WIZARD_PAGE,
        //
        ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_LIST_KEY,
        ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_TABLE_KEY,
        ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TREE_KEY,
        ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_NAME_TEXT_KEY,
        //
        ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_CLASS_BUTTON_KEY,
        ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_SOURCE_BUTTON_KEY,
        //
        ENTITIES_ADD_EDIT_WIZARD_PAGE_ADVANCED_BUTTON_KEY,
        //
        ENTITIES_ADD_EDIT_WIZARD_PAGE_FLAT_LAYOUT_BUTTON_KEY,
        ENTITIES_ADD_EDIT_WIZARD_PAGE_HIERARCHICAL_LAYOUT_BUTTON_KEY,
    };

    private IView                                                                                       theView;

    // The ressoure model
    private IPPModel                                                                                    thePPModel; //the public part model

    private IDCExtendedProject                                                                                    theEntityService; //the entity service

    private ArrayList                                                                                   thePublicPartEntitiesList; //the clone entities

    private ArrayList                                                                                   theEntityTypeItems  = new ArrayList(); // The list of possible
    // entity types for this dcType

    private int                                                                                         theEntityTypeSelection = -1; //the current
    // entities type selection

    private ArrayList                                                                                   theEntityItems      = new ArrayList(); //the current
    // entities available for the current entity type-selection

    private HashMap                                                                                     theTree             = new HashMap(); //maps each
    // entity path to its entities, or to null for intermediate parent paths

    private boolean isFlatt                                                             = true;


    private String                                                         theEntityPathSelection         = null; // the current
    // path selection in the tree

    // Thes are the content providers for the tree and the type table
    private EntitiesContentProvider                                                                     theTreeContentProvider = new EntitiesContentProvider( );

    private EntityTypesContentProvider   theEntityTypesContentProvider = new EntityTypesContentProvider( );

    // These are the label providers for the tree and then the type table
    private EntitiesLabelProvider                                                                       theTreeLabelProvider = new EntitiesLabelProvider( this );

    private EntityTypesLabelProvider  theEntityTypesLableProvider = new EntityTypesLabelProvider( this );

    // An entrie sorter for the entities
    private EntitiesPathSorter                                            theTreeSorter = new EntitiesPathSorter( this );

    private boolean                                                                                             canFinish;

    // Counters how often a page has called can finish
    private int                                                                                                                              canFinishCounter;

    private MessageUtil                                                                                         theMessageUtil;

    // helper for messages in the message area
    private String                                                                                              theMessage;

    private int                                                                                                                              theIcon;

    // not all GUI elements provide their own adapters
    // this is the place to lookup
    private HashMap                                                                                             theModelAdapters    = new HashMap( );

    private EntitiesSorter                                                              theEntitiesComparator = new EntitiesSorter( );

    private TracerI  theTracer;


    /**
        * Creates the controller for adding or editing an entity
        *
        */
    public AddEditEntityWizardController(IView aView, IPPModel aPPmodel,
                                         IDCExtendedProject aEntityService,Entity pCurrent,
                                         MessageUtil aMessageUtil ) {
        // model and view
        thePPModel      = aPPmodel;
        theEntityService = aEntityService;
        theView         = aView;
        // utility
        theMessageUtil  = aMessageUtil;
        theTracer = TracingManager.getTracer(this.getClass());

        // messages in the messages area
        theMessage = theMessageUtil.getString(pCurrent != null? "Entities.InputHelp.Title.Edit":"Entities.InputHelp.Selection.Message");
        theIcon    = 1;

        // OK in any case

        canFinish = true;

        // step 1 : get all available entity types

        // as list
         ArrayList aList = new ArrayList( );
        for (Iterator anIter = theEntityService.getEntityTyps(); anIter.hasNext( ); ) {
            aList.add(anIter.next( ));
        }
        theEntityTypeItems.addAll(aList);

        // step 2 : get all public parts allready part of the dc

        // the list of the returnig entities is empty if nothing has been provided
        thePublicPartEntitiesList = thePPModel.cloneEntities( );

        // step - 4 : Check the indices for initial selection if the user wants to modify something

        if (pCurrent != null) {
            String aType = pCurrent.getType( );

            //  for the case : Search the selected entity type
            int index = theEntityTypeItems.indexOf(aType);

            if (index == -1) {
                String amessage = theMessageUtil.getString("Warning.Could.Not.Find.Entity");

                Util.logExceptionMessage(theTracer, 3,amessage,null);
            }
            else {
                // if things went well we compute the initial selction for the
                // tree
                theEntityTypeSelection = index;

                // for the case : Search the selected tree entry
                if (theEntityService != null) {
                    // Clear
                    theEntityItems.clear( );

                    // query the enitites
                    for (Iterator anIter = theEntityService.getEntities(aType); anIter.hasNext( ); ) {
                        Entity anEnt = (Entity) anIter.next( );

                        theEntityItems.add(anEnt);
                    }
                    Collections.sort(theEntityItems,theEntitiesComparator);
                    // initialize the tree-structure
                    buildTreeItems( );
                }

                // select the corresponding tree item
                // use path key for hashmap
                theEntityPathSelection = getEntityPath(pCurrent);
            }
        }

        // instantiate the model adapters
        initModelAdapters();
    }

    /**
     * Counts every "/" in the path, including the leading one. Example: "/a/b" gives 2 and ""
     * gives 0; tree depth comparisons rely on this.
     */
    private static int countPathSeparators(String aPath) {
        int count = 0;
        int index = -1;
        while ((index = aPath.indexOf("/", index+1)) != -1) {

            count++;
        }
        return count;
    }

    /**
     * Maps an entity to the tree key used everywhere in this controller. The result is either
     * empty or starts with "/", and types not listed here always yield "".
     */
    private static String getEntityPath(Entity anEnt) {
        String entPath = "";
        EntityType entType = EntityType.toType(anEnt.getType());

        if (entType == EntityType.FOLDER ||
            entType == EntityType.ABSOLUTE_FOLDER ||
            entType == EntityType.FOLDER_TREE ||
            entType == EntityType.ABSOLUTE_FOLDER_TREE ||
            entType == EntityType.FILE ||
            entType == EntityType.ABSOLUTE_FILE) {
            entPath = anEnt.getName();

            // A name of "/" stands for the root, so it maps to the empty root key rather than
            // "//".
            if (entPath.intern() == "/".intern()) {
                entPath = "";
            }
            else {
                // This branch prepends "/" unconditionally, so a name that already starts with "/"
                // ends up with a doubled separator.
                entPath = "/" + anEnt.getName();
            }
        }

        if (entType == EntityType.DICTIONARY_DATABASE_TABLE ||
            entType == EntityType.DICTIONARY_DATABASE_VIEW ||
            entType == EntityType.WAR ||
            entType == EntityType.EJB_CLIENT_JAR ||
            entType == EntityType.EJB_JAR) {
            entPath = anEnt.getName();

            if (entPath.length() > 0 && entPath.indexOf("/") != 0) {
                entPath = "/" + entPath;
            }
        }

        if (entType == EntityType.JAVA_PACKAGE ||
            entType == EntityType.JAVA_PACKAGE_TREE ||
            entType == EntityType.WEB_SERVICE_DEPLOYABLE_CLIENT ||
            entType == EntityType.WEB_SERVICE_STANDALONE_CLIENT) {
            entPath = anEnt.getPackageName();

            if (entPath.length() > 0 && entPath.indexOf("/") != 0) {
                entPath = "/" + entPath;
            }
        }

        if (entType == EntityType.JAVA_CLASS ||
            entType == EntityType.SQLJ_CLASS ||
            entType == EntityType.COMMON_MODEL ||
            entType == EntityType.WEB_DYNPRO_COMPONENT ||
            entType == EntityType.WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION ||
            entType == EntityType.WEB_SERVICE_DEFINITION ||
            entType == EntityType.DICTIONARY_SIMPLE_TYPE ||
            entType == EntityType.DICTIONARY_STRUCTURE) {
            // for diverse entities we need to prepend the pack/ns
            entPath = anEnt.getPackageName() + "/" + anEnt.getName();

            if (entPath.length() > 0 && entPath.indexOf("/") != 0) {
                entPath = "/" + entPath;
            }
        }

        return (entPath);
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------
    // The helper classes
    //---------------------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------------------------------

    /**
      * Sorter for the entity tree.
      *
      */

    public static class EntitiesPathSorter extends ViewerSorter {
        private final AddEditEntityWizardController controller;

        public EntitiesPathSorter(AddEditEntityWizardController controller) {
            this.controller = controller;
        }
    }


    class EntitiesSorter implements Comparator {
        public int compare(Object one, Object two) {
            if (one != null && two != null && (one instanceof Entity && two instanceof Entity)) {
                Entity entOne = (Entity) one;
                Entity entTwo = (Entity) two;

                // for the case : if types differ than we have a problem
                if (entOne.getType().intern() != entTwo.getType().intern()) {
                    throw new RuntimeException("Wrong usage of comparator");
                }

                EntityType aType = EntityType.toType(entOne.getType());

                String entOnePath = AddEditEntityWizardController.getEntityPath(entOne);
                String entTwoPath = AddEditEntityWizardController.getEntityPath(entTwo);

                // Collator comparison follows locale order rather than raw char order, so the
                // sorted sequence can vary with the default locale.
                Collator aCollator = Collator.getInstance();

                int result = aCollator.compare((entOnePath != null ? entOnePath : ""),
                                               (entTwoPath != null ? entTwoPath : ""));

                // Equal paths are ordered by subtype, with null treated as "". This keeps a stable
                // order within a shared path list, which getEntitySelectionInstance reads from
                // index 0.
                if (result == 0) {
                    //second order is the subtypes (diff. subtypes should lead to diff display)
                    String subTypeOne = entOne.getSubType();
                    String subTypeTwo = entTwo.getSubType();
                    return aCollator.compare((subTypeOne != null ? subTypeOne : ""),
                                             (subTypeTwo != null ? subTypeTwo : ""));
                }

                return result;
            }
            throw new RuntimeException("Wrong usage of comparator");
        }
    }


    public static class EntityTypesLabelProvider extends LabelProvider implements ITableLabelProvider {
        private final AddEditEntityWizardController controller;

        public EntityTypesLabelProvider(AddEditEntityWizardController controller) {
            this.controller = controller;
        }


        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage(Object element, int columnIndex) {
            Image aImage = null;

            String anEntityType = (String) element;

            if (controller.theEntityTypeItems.contains(anEntityType)) {
                aImage = getEntityTypeImage(anEntityType);
            }

            return (aImage);
        }


        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText(Object element, int columnIndex) {
            return (String) element;
        }
    }


    public static Image getEntityTypeImage(String anEntityType) {
        Image aImage;

        if (anEntityType != null && anEntityType.intern() == EntityType.JAVA_PACKAGE.toString()
            .intern()) {

            aImage = ComponentCategoryImage.getImage("Entity type: Java Package");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.JAVA_PACKAGE_TREE.toString().intern()) {

            aImage = ComponentCategoryImage.getImage("Entity type: Java Package Tree");
        }
        else if (anEntityType != null && anEntityType.intern() == EntityType.JAVA_CLASS.toString()
            .intern()) {

            aImage = ComponentCategoryImage.getImage("Entity type: Java Class");
        }
        else if (anEntityType != null &&
                 (anEntityType.intern() == EntityType.FILE.toString().intern() ||
                  anEntityType.intern() == EntityType.ABSOLUTE_FILE.toString().intern())) {

            aImage = ComponentCategoryImage.getImage("Entity type: File");
        }
        else if (anEntityType != null &&
                 (anEntityType.intern() == EntityType.FOLDER.toString().intern() ||
                  anEntityType.intern() == EntityType.ABSOLUTE_FOLDER.toString().intern())) {

            aImage = ComponentCategoryImage.getImage("Entity type: Folder");
        }
        else if (anEntityType != null &&
                 (anEntityType.intern() == EntityType.FOLDER_TREE.toString().intern() ||
                  anEntityType.intern() == EntityType.ABSOLUTE_FOLDER_TREE.toString().intern())) {

            aImage = ComponentCategoryImage.getImage("Entity type: Folder Tree");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.WEB_DYNPRO_COMPONENT.toString().intern()) {
            aImage = ComponentCategoryImage.getImage("Entity type:  Web Dynpro Component");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION
            .toString().intern()) {
            aImage = ComponentCategoryImage.getImage("Entity type:  Web Dynpro Component Interface Definition");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.COMMON_MODEL.toString().intern()) {
            aImage = ComponentCategoryImage.getImage("Entity type:  Common Model");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.WEB_SERVICE_DEFINITION.toString().intern()) {
            aImage = ComponentCategoryImage.getImage("Entity type:  Web service definition");
        }
        else if (anEntityType != null &&
                 anEntityType.intern() == EntityType.WEB_SERVICE_DEPLOYABLE_CLIENT.toString().intern()) {
            aImage = ComponentCategoryImage.getImage("Entity type:  Web service deployable client");
        }
        else if (anEntityType != null &&
                anEntityType.intern() == EntityType.WEB_SERVICE_STANDALONE_CLIENT.toString().intern()) {
           aImage = ComponentCategoryImage.getImage("Entity type:  Web service standalone client");
       }
        else   {
            aImage = ComponentCategoryImage.getImage("Public Part Entity");
        }

        return (aImage);
    }

    public static class EntitiesLabelProvider extends LabelProvider {
        private final AddEditEntityWizardController controller;

        public EntitiesLabelProvider(AddEditEntityWizardController controller) {
            this.controller = controller;
        }

        public Image getImage(Object element) {
            Image aImage = null;

            String anEntityPath = (String) element;
            // Requires a valid type selection, which holds once a type has produced a tree. Parent
            // keys borrow the folder or package icon for file and class types, and other types
            // show no icon for them.
            String currentType = (String) controller.theEntityTypeItems.get(controller.theEntityTypeSelection);
            // special gesture to display the right images
            if (controller.theTree.get(anEntityPath) == null) {
                if (currentType.intern() == EntityType.FILE.toString().intern() ||
                    currentType.intern() == EntityType.ABSOLUTE_FILE.toString().intern()) {
                    aImage = AddEditEntityWizardController.getEntityTypeImage(EntityType.FOLDER.toString());
                }

                if (currentType.intern() == EntityType.JAVA_CLASS.toString().intern()) {
                    aImage = AddEditEntityWizardController.getEntityTypeImage(EntityType.JAVA_PACKAGE.toString());
                }
            }
            else {
                aImage = AddEditEntityWizardController.getEntityTypeImage(currentType);
            }
            return (aImage);
        }

        public String getText(Object element) {
            if (element instanceof String && ((String) element).trim( ).length( ) > 0) {

                String currentType = (String) controller.theEntityTypeItems.get(controller.theEntityTypeSelection);

                String anEntityPath = (String) element;

                if (!controller.isFlatt) {
                    return getHierarchicalText(anEntityPath);
                }
                return getFlattText(currentType, anEntityPath);
            }
            return "";
        }

        /**
         * Dots replace slashes only for Java types. The leading-separator strip then checks for
         * ".", so file paths keep their leading "/".
         */
        private String getFlattText(String currentType,
                                     String anEntityPath) {
            if (currentType.intern() == EntityType.JAVA_CLASS.toString( ).intern( ) ||
                currentType.intern( ) == EntityType.JAVA_PACKAGE.toString( ).intern() ||
                currentType.intern( ) == EntityType.JAVA_PACKAGE_TREE.toString( ).intern()) {
                anEntityPath = anEntityPath.replace('/', '.');
            }
            //remove leading /
            if (anEntityPath.startsWith(".")) {
                anEntityPath = anEntityPath.substring(1);
            }
            return anEntityPath;
        }

        /**
         * In hierarchical mode only the last path segment is shown, for example "/com/x/A" shows
         * as "A".
         */
        private String getHierarchicalText(String anEntityPath) {
            int indexOflastPathSeparator = anEntityPath.lastIndexOf("/");
            return anEntityPath.substring(indexOflastPathSeparator + 1);
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    // The content providers for the two tables to display the type tables and the entity tree
    //---------------------------------------------------------------------------------------------------------------------------------

    public class EntityTypesContentProvider implements IStructuredContentProvider {
        public Object[] getElements(Object anInput) {
            return theEntityTypeItems.toArray(new Object[theEntityTypeItems.size()]);
        }


        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {}
    }

    public class EntitiesContentProvider implements ITreeContentProvider {

        private TracerI theTracer = TracingManager.getTracer(this.getClass( ));

        public Object getInput() {
            return theTree;
        }

        public ViewerFilter[] getFilters() {
            return new ViewerFilter[0];
        }

        public Object[] getCheckedElements() {
            ArrayList result = new ArrayList( );
            for (Iterator anIter = theTree.keySet( ).iterator( ); anIter.hasNext( ); ) {
                String anPath = (String) anIter.next( );
                if (isChecked(anPath) ) {
                    result.add(anPath);
                }
            }
            return (result.toArray( ));
        }

        public Object[] getGrayedElements() {
            ArrayList result = new ArrayList( );
            // We iterate over the pathes
            for (Iterator anIter = theTree.keySet( ).iterator( ); anIter.hasNext( ); ) {
                String anPath = (String) anIter.next( );
                if (isGrayed(anPath)) {
                    result.add(anPath);
                }
            }

            return (result.toArray( ));
        }

        /**
         * A path counts as checked when the working public part list holds any entity of the
         * current type at that same path, whatever its subtype.
         */
        public boolean isChecked(String anPath) {
            return getPPEntities(anPath).length > 0;
        }

        /**
         * Grayed means the path exists only as an ancestor, with no entity of the current type at
         * that path.
         */
        public boolean isGrayed(String anPath) {
            return theTree.get(anPath) == null;
        }

        private Entity getPPEntity(Entity pEntity,boolean ignoreSubtyps) {
            Entity result = null;
            // iterate over all entities
            for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
                Entity anEntity = (Entity) anIter.next( );

                // for the case : the entity matches
                if (EntityComparator.equals(anEntity, pEntity,ignoreSubtyps)) {

                    // for the case : we are done

                    result = anEntity;

                    break;
                }
            }

            return result;
        }

        /**
         * Matches ignoring the subtype in the comparator, then requires the subtypes to be exactly
         * equal, with null matching only null.
         */
        private Entity getPPEntity(Entity pEntity, String pSubType) {
            Entity result = null;
            // iterate over all entities
            for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
                Entity anEntity = (Entity) anIter.next( );
                String aSubType = anEntity.getSubType();
                boolean subtypeEquality = (aSubType == null && pSubType == null)
                ||
                (aSubType != null && aSubType.equals(pSubType));

                // The subtypes are usually null, but just in case ...
                if (EntityComparator.equals(anEntity, pEntity, true) && subtypeEquality) {
                    result = anEntity;
                    break;
                }
            }
            return result;
        }

        private Object[] getPathChildren(Object parentElement) {
            ArrayList result = new ArrayList( ); // the returning result list
            String aParentPath = (String) parentElement;

            if (theTracer.debug( )) {
                theTracer.debug("Start looking for children of :->" + aParentPath + "<-");
            }
            // mmm we need all keys in this case
            Set theKeys = theTree.keySet( );

            // iterate all the keys and look for matchting childs
            for (Iterator anIter = theKeys.iterator( ); anIter.hasNext( ); ) {
                String anotherPath = (String) anIter.next( );
                // A direct child must extend the parent by "/" plus exactly one more level. The
                // count check keeps out grandchildren, such as "/a/b/c" under "/a".
                if (anotherPath.startsWith(aParentPath + "/") &&
                    countPathSeparators(anotherPath) == countPathSeparators(aParentPath) + 1) {
                    if (theTracer.debug( )) {
                        theTracer.debug("----->Found child  :->" + anotherPath + "<-" +
                                        "of  parent ->" + aParentPath + "<-");
                    }
                    result.add(anotherPath);
                }
            }

            if (theTracer.debug( )) {
                theTracer.debug("End looking for children of :->" + aParentPath + "<-");
            }

            return (result.toArray(new Object[result.size( )]));
        }

        public Object[] getChildren(Object parentElement) {
            if (isFlatt) {
                return getChildrenForFlattTree(parentElement);
            }
            else {
               return getChildrenForHierarchicalTree(parentElement);
            }
        }

        private Object[] getChildrenForHierarchicalTree(Object parentElement)  {
            String anEntPath = (String)parentElement;
            return getPathChildren(anEntPath);
        }


        /**
         * In flat mode the root "" lists every entity path flat. For file and class types, only
         * the grayed parent paths (folders or packages) are listed at the root, and the real
         * entries hang one level below their parent.
         */
        private Object[] getChildrenForFlattTree(Object parentElement)  {

            String currentType = (String) theEntityTypeItems.get(theEntityTypeSelection);
            boolean isFile = currentType.intern() == EntityType.ABSOLUTE_FILE.toString( ).intern( ) ||
                currentType.intern( ) == EntityType.FILE.toString( ).intern();
            boolean isFileOrClass =
                currentType.intern( ) == EntityType.JAVA_CLASS.toString( ).intern()|| isFile;
            // below the root only files and classes have children
            ArrayList theChildren = new ArrayList();
            if (parentElement.equals("")) {
                Iterator anIter = theTree.keySet( ).iterator( );
                while (anIter.hasNext( )) {
                    String anEntPath = (String) anIter.next( );
                    int counter = countPathSeparators(anEntPath);
                    // For file and class types, a non-grayed key at depth 1 (a file directly under
                    // the root) has no grayed parent, so it is listed at the root too.
                    if (counter > 0 && (isFileOrClass ? isGrayed(anEntPath) : true)) {
                        theChildren.add(anEntPath);
                    }
                    else if (isFile && counter == 1) {
                        theChildren.add(anEntPath);
                    }
                }
            }
            else  {
                // Below the root, only file and class types show children, and only non-grayed
                // ones. The parents themselves already sit at root level.
                if (isFileOrClass) {
                    Object[] thePathChildren = getPathChildren(parentElement);
                    for (int i = 0; i < thePathChildren.length; i++) {
                        if (!isGrayed((String) thePathChildren[i])) {
                            theChildren.add(thePathChildren[i]);
                        }
                    }
                }
             }

             return theChildren.toArray( );
         }

        private Object getPathParent(Object aChildElement) {
            String result = null;
            String aChildPath = (String) aChildElement;
            int index = aChildPath.lastIndexOf("/");
            if (index != -1) {
                result = aChildPath.substring(0, index);
            }

            // A computed parent that is not a tree key is reported as having no parent.
            if (!theTree.containsKey(result)) {
                result = null;
            }

            if (theTracer.debug( )) {
                theTracer.debug("Found Parent  :->" + result + "<-" + "of  child ->" + aChildPath +
                                "<-");
            }

            return result;
        }

        public Object getParent(Object pElement) {
            if (isFlatt) {
                return getParentForFlattTree(pElement);
            }
            else {
                return getParentForHierarchialTree(pElement);
            }
        }

        private Object getParentForHierarchialTree(Object pElement) {
            String anEntPath = (String) pElement;
            return getPathParent(anEntPath);
        }

        /**
         * Must mirror getChildrenForFlattTree so that the viewer can reveal elements. The root ""
         * has no parent, grayed keys hang off the root, and real entries of file or class types
         * hang off their real path parent.
         */
        private Object getParentForFlattTree(Object pElement) {
            String currentType = (String) theEntityTypeItems.get(theEntityTypeSelection);
            boolean isFileOrClass =
                currentType.intern( ) == EntityType.JAVA_CLASS.toString( ).intern() ||
                currentType.intern() == EntityType.ABSOLUTE_FILE.toString().intern() ||
                currentType.intern() == EntityType.FILE.toString().intern();

            if (!isFileOrClass) {
                String anEntPath = (String) pElement;
                if (anEntPath.equals("")) {
                    return null;
                }
                return "";
            }else {
                String anEntPath = (String) pElement;
                if (isGrayed(anEntPath)) {
                    return "";
                }
                else {
                    return getParentForHierarchialTree(pElement);
                }
            }
        }

        public boolean hasChildren(Object element) {
            return getChildren(element).length > 0;
        }

        public Object[] getElements(Object inputElement) {
            // The single visible root element is "". It appears only when the tree holds at least
            // one key, and this relies on buildTreeItems always registering "" as the top
            // ancestor.
            if (inputElement == theTree && !theTree.isEmpty()) {
                return new Object[] {""};
            }
            else {
                return new Object[0];
            }
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {}
    }


    /**
       *  Check for equalilty, simple
       * @param pEntity
       * @param pSubType
       * @return A entity in a list which matchtes the passed entitiy nd subtype
       */
    private static   Entity getEntity(ArrayList aListOfEntities, Entity pEntity, String pSubType) {
                    Entity result = null;
                    // iterate over all entities
                    for (Iterator anIter = aListOfEntities.iterator( ); anIter.hasNext( ); ) {
                        Entity anEntity = (Entity) anIter.next( );
                        String aSubType = anEntity.getSubType();

                        boolean subtypeEquality = (aSubType == null && pSubType == null) ||

                        (aSubType != null && aSubType.equals(pSubType));

                        // The subtypes are usually null, but just in case ...
                        if (EntityComparator.equals(anEntity, pEntity, true) && subtypeEquality) {
                            result = anEntity;
                            break;
                        }
                    }

                    return result;
                }


    /**
     * Initialize the model adapters
     */
    private void initModelAdapters() {
        // The adapters are looked up by control key through the typed getters. A key whose stored
        // adapter has another type would fail the cast there.
        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_LIST_KEY),
                             // the listbox showing the DC types needs no content providr
                             new IListViewModelAdapter() {

            public String[] getDefaultItems() {
                return (String[]) theEntityTypeItems.toArray(new String[theEntityTypeItems.size()]);
            }


            public int[] getSelection() {
                return new int[] {
                    theEntityTypeSelection};
            }


            public String[] getItems() {
                return null;
            }

        });

        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_TABLE_KEY),
                             // the new GUI element provides its content and
                             // label providers, implemented as
                             // anonymous inner class for the controller
                             new ITableModelAdapter() {

            public String[] getColumnLables() {
                return new String[] {
                    "Entity Types"};
            }


            public IStructuredContentProvider getContentProvider() {
                return theEntityTypesContentProvider;
            }


            public ViewerSorter getSorter() {
                // for the dc types we do not need a sorter
                return null;
            }


            public ITableLabelProvider getLabelProvider() {
                return theEntityTypesLableProvider;
            }


            public Object getInput() {
                return theEntityTypeItems;
            }


            public List getSelectedElements() {
                ArrayList result = new ArrayList( );
                // This bounds check guards against the -1 "no selection" value.
                if (theEntityTypeSelection > -1 &&
                    theEntityTypeSelection < theEntityTypeItems.size()) {

                    result.add(theEntityTypeItems.get(theEntityTypeSelection));
                }

                return result;
            }


            public ViewerFilter[] getFilters() {
                return new ViewerFilter[0];
            }

        });

        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TREE_KEY),
                             // this is the most complex control,tree-control
                             // encapsulating the entity tree
                             new ITreeModelAdapter() {

            public ITreeContentProvider getContentProvider() {
                return theTreeContentProvider;
            }

            public ViewerSorter getSorter() {
                return theTreeSorter;
            }

            public LabelProvider getLabelProvider() {
                return theTreeLabelProvider;
            }


            public Object getInput() {
                return theTreeContentProvider.getInput();
            }



            public Object[] getCheckedElements() {
                return theTreeContentProvider.getCheckedElements();
            }


            public List getSelectedElements() {
                List result = new ArrayList( );
                if (theEntityPathSelection != null) {
                   result.add(theEntityPathSelection);

                }
                return result;
            }


            public Object[] getGrayedElements() {
                return theTreeContentProvider.getGrayedElements();
            }


            public ViewerFilter[] getFilters() {
                return theTreeContentProvider.getFilters();
            }

        });


        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_NAME_TEXT_KEY),
                             // the text control showing the name of the
                             // selected
                             // entity
                             new ITextViewModelAdapter() {
            public String getData() {
                Entity theEntityPathSelection = getEntitySelectionInstance();

                String aResult;

                if (theEntityPathSelection != null) {
                    aResult = theEntityPathSelection.getName();
                }
                else {
                    aResult = ""; // this is for the integration of
                        // checkboxes and text
                }

                return aResult;
            }

        });

        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_CLASS_BUTTON_KEY),

                             // the check box showing the 'selection' of the entity as class
                             new IButtonViewModelAdapter() {

            public boolean getSelection() {
                // if a relating ppentiy is present its selected (implicit)
                Entity thePPEntitySelection =
                    getPPEntitySelectionInstance(EntitySubType.CLASS);

                return thePPEntitySelection != null;
            }

            public boolean isVisible() {
                return true;
            }

        });

        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_SOURCE_BUTTON_KEY),

                             // the check box showing the 'selection' of the entity as sources
                             new IButtonViewModelAdapter() {

            public boolean getSelection() {
                // if a relating ppentiy is present its selected (implicit)
                Entity thePPEntitySelection =
                    getPPEntitySelectionInstance(EntitySubType.SOURCE);

                return thePPEntitySelection != null;
            }

            public boolean isVisible() {
                return true;
            }

        });


        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_FLAT_LAYOUT_BUTTON_KEY),

                             // the radio button for the flat layout
                             new IButtonViewModelAdapter() {

            // Both layout radio getters report selected, and the view decides the real state.
            public boolean getSelection() {
                return true;
            }

            public boolean isVisible() {
                return true;
            }

        });

        theModelAdapters.put(new Integer(ENTITIES_ADD_EDIT_WIZARD_PAGE_HIERARCHICAL_LAYOUT_BUTTON_KEY),


                             // the radio button for the hierarchical layout
                             new IButtonViewModelAdapter() {

            public boolean getSelection() {
                 return true;
            }

            public boolean isVisible() {
                return true;
            }

        });
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    // Custom methods for providing content
    //---------------------------------------------------------------------------------------------------------------------------------

    /**
      * Get the public part entities of the selected type with the given path
      */
    private Entity[]
    getPPEntities(String aPath) {
        ArrayList result = new ArrayList( );
        String theType = (String)theEntityTypeItems.get(theEntityTypeSelection);

        for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
            Entity anEntity = (Entity) anIter.next( );
            String anEntPath = getEntityPath(anEntity);
            // The comparison uses interned strings so that == compares content. This requires a
            // valid type selection, because index -1 would throw here.
            if (anEntity.getType().intern() == theType.intern() && aPath.intern() == anEntPath.intern()) {
                result.add(anEntity);
            }
        }

        return (Entity[]) result.toArray(new Entity[result.size( )]);
    }



    /**
     * Get the current entity e selected in the tree
     */
    private Entity getEntitySelectionInstance() {

        Entity result = null;

        List theEntitiesList = (List) theTree.get(theEntityPathSelection);
        if (theEntitiesList != null) {
            result = (Entity) theEntitiesList.get(0);
        }

        return result;
    }

    /**
     * Picks the tree entity at the selected path whose subtype matches the given one, or null if
     * no entity there has that subtype.
     */
    private Entity getEntitySelectionInstance(EntitySubType aSubType) {
        Entity result = null;

        List theEntitiesList = (List) theTree.get(theEntityPathSelection);
        if (theEntitiesList != null) {
            Entity anEnt = null;
            for (Iterator anIter = theEntitiesList.iterator(); anIter.hasNext(); ) {
                anEnt = (Entity) anIter.next();
                String aSubtype = anEnt.getSubType();

                if ( aSubtype != null && aSubtype.intern( ) == aSubType.toString( ).intern( )) {
                    result = anEnt;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Get the current ppentity for the entit selected in the tree, may have a subtype
     * @param aSubType
     */
    private Entity getPPEntitySelectionInstance(EntitySubType aSubType) {
        Entity result = null;
        String sSubTypeAsString = aSubType.toString();

        if (theEntityPathSelection != null) {
            Entity[] listOfPPEntities = getPPEntities(theEntityPathSelection);
            String aSubTypeString = null;
            for (int i = 0; i < listOfPPEntities.length; i++) {
                aSubTypeString = listOfPPEntities[i].getSubType();
                if (aSubTypeString != null && aSubTypeString.equals(sSubTypeAsString)) {
                    result = listOfPPEntities[i];
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Get the current ppentitiy selected in the tree
     */
    private Entity getPPEntitySelectionInstance() {
        Entity result = null;

        if (theEntityPathSelection != null) {
            Entity[] listOfPPEntities = getPPEntities(theEntityPathSelection);
            if (listOfPPEntities.length > 0) {
                result = listOfPPEntities[0];
            }
        }

        return result;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // From here on: interface calls
    // ---------------------------------------------------------------------------------------------------------------------------------

    /**
     * Return the scriobed control IDs
     */
    public int[] getSuscribedContollIDs() {
        return theControllIDs;
    }


    /**
     * Return the listvewmodeladapetr for a view
     */
    public IListViewModelAdapter getListViewModelAdapter(int pViewKey) {
        return (IListViewModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }


    /**
     * Retrun the treeviewmodeladapter for a view
     */
    public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey) {
        return (ITreeModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }


    /**
     * Returnb the tableviewmodeladapter for a view
     */
    public ITableModelAdapter getTableViewModelAdapter(int pViewKey) {
        return (ITableModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }


    /**
     * Returns the comboviewmodeladapter
     */
    public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey) {
        return null;
    }


    /**
     * Returns the buttonviewmodeladapter for a view
     */
    public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey) {
        return (IButtonViewModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }


    /**
     * Retruns the textviewmodeladapter for a view
     */
    public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey) {
        return (ITextViewModelAdapter) theModelAdapters.get(new Integer(pViewKey));
    }

    /**
     * Returns true if the gui artfitact shold be enabled
     *
     * @param pViewKey
     */
    public boolean isEnabled(int pViewKey) {

        // per default we are set
        boolean result = true;

        switch (pViewKey) {

            case ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_NAME_TEXT_KEY: {

                // this the read only view of the selected entity name and
                // type
                result = false;
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_CLASS_BUTTON_KEY: {

                // only if the currently selected type selection has this
                // subtype
                if (theEntityTypeSelection != -1) {
                    // this key is toggle if this subtype is there
                    result = false; // if not the subtype is not present for
                        // this type

                    // get the real "name"
                    String aTypeSelection =
                        (String) theEntityTypeItems.get(theEntityTypeSelection);

                    // get the real entity
                    EntityType theType = EntityType.toType(aTypeSelection);
                    // The checkbox is enabled only when the selected type offers the CLASS subtype
                    // and a real, non-grayed path is selected.
                    EntitySubType[] theSubTypes = theType.getSubTyps();
                    int size = theSubTypes.length;
                    for (int i =0; i < size; i++) {



                        // If the subtype fits we need an entity selected in the tree
                        if (theSubTypes[i] == EntitySubType.CLASS) {
                            result =
                                getEntitySelectionInstance() !=
                                null;
                            break;
                        }
                    }
                }
                else {
                    // disabled per default
                    result = false;
                }
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_SOURCE_BUTTON_KEY: {
                // only if the currently selected type selection has this
                // subtype
                if (theEntityTypeSelection != -1) {

                    // this key is toggle if this subtype is there
                    result = false; // if not the subtype is not present for
                        // this type

                    // get the real "name"
                    String aTypeSelection =
                        (String) theEntityTypeItems.get(theEntityTypeSelection);

                    // get the real entity
                    EntityType theType = EntityType.toType(aTypeSelection);
                    // This applies the same rule to the SOURCE subtype.
                    EntitySubType[] theSubTypes = theType.getSubTyps();
                    int size = theSubTypes.length;
                    for (int i =0; i < size; i++) {

                        // If the subtype fits we need an entity selected in the tree
                        if (theSubTypes[i] == EntitySubType.SOURCE) {
                            result = getEntitySelectionInstance() != null;
                            break;
                        }
                    }
                }
                else {
                    // disabled per default
                    result = false;
                }
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_ADVANCED_BUTTON_KEY: {
                // enabled if a public part entity is selected in the tree
                result = getPPEntitySelectionInstance() != null;
                break;
            }
        }
        return result;
    }

/**
     * Returns true if the gui artfitact shold be editable,i.e. with a modifiable state
     *
     * @param pViewKey
     */
    public boolean isEditable(int pViewKey) {
        boolean result = true;

        // As first step we check if this element is enabled
        // in which case it is "per se" editable
        if (!isEnabled(pViewKey)) {
            return false;
        }
        return result;
    }

    /**
     * Return teh messageutils for i18n stuff
     */
    public MessageUtil getMessageUtil() {
        return theMessageUtil;
    }


    /**
     * A switch to inform the view about if its ready for finish
     */
    public boolean canFinish() {
        // The first call always returns false and counts up. Every later call returns canFinish,
        // which is always true here, so finishing is refused only once.
        if (canFinishCounter <= 0) {
            canFinishCounter++;
            // we do not enable it for the first call
            // as this would aloow for leaving without pressing the add button
            return (false);
        }
        else {
            return (canFinish);
        }
    }

    public boolean isPageComplete(int pKey) {
        return canFinish();
    }

  public boolean canFlipToNextPage(int pKey) {
        return false;
    }


    public ComponentWizardPage getNextPage(int pKey) {
        return null;
    }


    /**
     * the caalback for the finish button, here the controller chagnes the model
     */
    public boolean performFinish() {
        // Replaces the model's entities with the working copy. Stale entries are dropped first, so
        // only entities still offered by the entity service are written back.
        boolean aResult = true;

        // step hp : make the list of public part available
        thePPModel.removeAllEntities();

        cleanupStaleEntities(thePublicPartEntitiesList);

        for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
            thePPModel.addEntity((Entity) anIter.next( ));
        }

        return aResult;
    }


    /**
     *
     * @param thePublicPartEntitiesList
     */
    private void cleanupStaleEntities(ArrayList thePublicPartEntitiesList) {
        // If the passed list has entries not part of the entities service
        // listing entities of this type withing the current dc,
        // we skip the entity,

        ArrayList result = new ArrayList();
        //go through the list of all


        new EntityComparator();
        for (Iterator aniter = thePublicPartEntitiesList.iterator(); aniter.hasNext(); ) {
            Entity anEntity =  (Entity)aniter.next();
            String aType = anEntity.getType();
            String aSubType = anEntity.getSubType();

            //get all entites of that  type
            Iterator anEntityIter = theEntityService.getEntities(aType);

            boolean found = false;
            //iterate over all ent of that type
            while(anEntityIter.hasNext()) {
                 Entity oneOfAll = (Entity)anEntityIter.next();
                 if (EntityComparator.equals(anEntity, oneOfAll)) {
                     found = true;
                     break;
                 }
             }
            if (!found) {
                result.add(anEntity);
            }
        }

        // Removal happens after the loop, so iterating the same list while deciding is never
        // disturbed.
        thePublicPartEntitiesList.removeAll(result);
    }

    /**
     * the callback for th ecancel button, however here the controller can not decide over
     * removing the dc as we want this to be in sync with the service
     */
    public boolean performCancel() {

        return true;
    }


    /**
     * Used to test the actual message to be displayed for the
     * current state
     */
    public String getCurrentMessage(int pKey) {
        return theMessage;
    }


    /**
     *  to test the acutal icon to b diplsayed
     * for the current state
     */
    public int getCurrentIcon(int pKey) {
        return theIcon;
    }


    /**
     * For reacting on table selection,i.e. selection of another entity type
     * @param pSelectionChangedEvent
     */
    public void handleTableViewSelectionChanged(SelectionChangedEvent pSelectionChangedEvent, int pKey) {

        // distinguish cases
        switch (pKey) {

            case ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_TABLE_KEY: {

              //Ok we processt he most complicated path in the weizard

            if (theTracer.debug( )) {
                theTracer.debug("Handling table-selection event");
            }

            // 1. Consume event
            // 2. Collect choice
            // 3. Associate with commands to fill the tree

            // Consume event
            if (pSelectionChangedEvent.getSelection().isEmpty()) {
                theEntityPathSelection = null;
                return;
            }

            // get the first selected entity type
            if (pSelectionChangedEvent.getSelection() instanceof IStructuredSelection) {
                theEntityPathSelection =null;
                // cast to structured selection
                IStructuredSelection aStructuredSelection =
                    (IStructuredSelection) pSelectionChangedEvent.getSelection();

                String aTypeSelection = (String) aStructuredSelection.getFirstElement();


                // get the the proper index in the typeslist
                theEntityTypeSelection = theEntityTypeItems.indexOf(aTypeSelection);

                // for the case : Search the selected tree entry
                if (theEntityService != null) {
                    // Clear
                    theEntityItems.clear( );

                    // query the enitites
                    for (Iterator anIter = theEntityService.getEntities(aTypeSelection); anIter.hasNext();) {
                        Entity anEnt = (Entity) anIter.next( );

                        theEntityItems.add(anEnt);
                    }
                    Collections.sort(theEntityItems,theEntitiesComparator);
                    buildTreeItems( );
                }

            }
        }

        break;

        default:

        // OK
        break;
    }

    //Trigger the resync and update
    refresh();
    theView.updateView();
    }


    public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent, int pKey) {

        if (theTracer.debug()) {
            theTracer.debug("Handling tree-selection event");
        }

        // Returns early without updating the view after clearing the selection.
        if (pSelectionChangedEvent.getSelection().isEmpty() ) {
            // reset the path selection
            theEntityPathSelection = null;
            return;
        }

        if (pSelectionChangedEvent.getSelection() instanceof IStructuredSelection) {
            IStructuredSelection aStructuredSelection = (IStructuredSelection) pSelectionChangedEvent.getSelection();
            theEntityPathSelection = (String) aStructuredSelection.getFirstElement();
        }
        //Trigger the resync
        refresh();
        theView.updateView();
    }



    public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pKey) {

        if (theTracer.debug( )) {
            theTracer.debug("Handling checked changed event");
        }

        // get the changed element
        // An entry may have N number of entities iff it is an parent
        Object anneElement = pCheckChangedEvent.getElement();

        String aPath = (String)anneElement;

        boolean isChecked = (theTreeContentProvider).isChecked(aPath);

        // The state read here is the pre-toggle one from the working list. Unchecked means add,
        // and checked means remove every entity at that path.
        if (isChecked == false) {
            // step 1 : add the statefull public part entry for this entity

            // in certain cases we will face add on a parent entry, hence
            // we need to do this for the case
            // of a newly selected entity
            addToPPEntitiesList(aPath);

            theEntityPathSelection = aPath;
        }
        else {
            // step 1 : remove to model
            removeFromPPEntitiesList(aPath);

            theEntityPathSelection = null;
        }
        //Trigger the resync
        refresh();
        theView.updateView();
    }

    /**
     * Add the basic entity which has a path  anEntPath
     * Note that only ONE can be in the list, this is due to the fact that we do not handle multiple selections.
     *
     * @param anEntPath
     */
    private void addToPPEntitiesList(String anEntPath) {
            List aListOfEnities = (List)theTree.get(anEntPath);

            if (aListOfEnities != null) {
                Entity anEnt = (Entity)aListOfEnities.get(0);
                if (anEnt != null) {
                    addToPPEntitiesList(anEnt,null);
                }
            }

    }


    /**
     * Adds this hidden,statfull,basic entity to pp with given pSubtypen
     *
     * @param anEnt
     * @param aSubType
     */
    private void addToPPEntitiesList(Entity anEnt, EntitySubType aSubType) {
           // make a clone and set stateful
           Entity aClone = PPModel.cloneEntity(anEnt);

           if (aSubType != null) {
               aClone.setSubType(aSubType.toString());
           }

            // add to the local list of element but check before if not already
            // present
            for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
                Entity aPPEntity = (Entity) anIter.next( );

                if (EntityComparator.equals(aPPEntity,aClone)) {
                    // trace
                    Util.logExceptionMessage(theTracer,3,"Tried to add an entity to a list that already is in the list of entities!",null);
                    return;
                }
            }
             thePublicPartEntitiesList.add(aClone);
   }


    /**
     * Utility to remove the entity with the given anPath
     *
     */
    private void removeFromPPEntitiesList(String anPath) {

            List aListOfEntities = (List)theTree.get(anPath);

            if (aListOfEntities != null) {
                for (int i = 0; i < aListOfEntities.size(); i++) {
                    Entity anEnt = (Entity)aListOfEntities.get(i);
                    //find a matching entry in the list of pp ent
                    // remove the statefull counterparts from the local list
                    for (Iterator anIter = thePublicPartEntitiesList.iterator( ); anIter.hasNext( ); ) {
                        Entity aPPEntity = (Entity) anIter.next( );

                        if (EntityComparator.equals(aPPEntity, anEnt, true)) {
                            // The iterator's remove is used so the list can shrink during
                            // iteration without a concurrent modification error.
                            anIter.remove( );
                            //don't break here as the list might hold entries with similar things.
                        }
                    }
                }
            }
    }




    public void handleTextViewChange(String string, int pKey) {
    }


    public void handleComboViewChange(String string, int pKey) {
    }


    /**
     * Used to process list selection
     *
     * @param aListSelection
     */
    public void handleListSelection(SelectionEvent aListSelection, int pKey) {
        switch (pKey) {

            case ENTITIES_ADD_EDIT_WIZARD_PAGE_ENTITY_TYPE_LIST_KEY: {

            // IMPORTANT FOR THE LOGIC : ON LIST SELECTION WE AL   WAYS UNCHECK
            // AND UNTREE THE PATHSELECTION

            // 1. Consume event
            // 2. Collect choice
            // 3. Associate with commands to fill the tree

            theEntityPathSelection = null;

            // get the  internal list-element
            org.eclipse.swt.widgets.List theObject =
                (org.eclipse.swt.widgets.List) (((EventObject) aListSelection).getSource());
            // Only the first selected index is used, and an empty selection would throw here.
            int[] aTypeSelection = theObject.getSelectionIndices();
            //the stores the index of the selected entry in our list
            theEntityTypeSelection = aTypeSelection[0];

            // Associate with commands
            // for the case : Search the selected tree entry
            String theEntityType = (String) theEntityTypeItems.get(theEntityTypeSelection);

            if (theEntityService != null) {
                // Clear
                theEntityItems.clear( );

                // query the enitites
                for (Iterator anIter = theEntityService.getEntities(theEntityType); anIter.hasNext( ); ) {
                    Entity anEnt = (Entity) anIter.next( );

                    theEntityItems.add(anEnt);
                }
                Collections.sort(theEntityItems, theEntitiesComparator);
                buildTreeItems( );
            }

            break;
        }

        default:
            // nothign to do if other controls have a list callback
            break;
    }
        // adjsut the view
        //Trigger the resync
        refresh();
        theView.updateView();
}

    /**
      * Build the tree items here
      *
      */


    private void buildTreeItems() {

        if (theTracer.debug()) {
            theTracer.debug("Start building tree!");
        }

        // first clear the tree
        theTree.clear( );

        for (Iterator anIter = theEntityItems.iterator( ); anIter.hasNext( ); ) {
            // get the entes
            Entity anEnt = (Entity) anIter.next( );


            String aPath = getEntityPath(anEnt);

            // check for its parents and add them if needed
            if (theTree.containsKey(aPath)) {
                List aListOfEntities = (List)theTree.get(aPath);
                // A key can already exist with a null value when it was first added as an
                // ancestor. It is turned into a real entry the first time an entity lands exactly
                // on that path.
                if (aListOfEntities == null ) {
                    aListOfEntities = new ArrayList();
                    theTree.put(aPath, aListOfEntities);
                }
                aListOfEntities.add(anEnt);
            }
            else {
                List aNewList = new ArrayList();
                aNewList.add(anEnt);
                theTree.put(aPath, aNewList);
                if (theTracer.debug( )) {
                    theTracer.debug("--->Added tree key->" + aPath + "<-");
                }

                // Registers every missing ancestor of the path as a null-valued key, stopping at
                // the first ancestor already present. Example: "/a/b/C" adds "/a/b" and "/a", and
                // the leading "/" yields "" as the last ancestor, which becomes the shared root
                // key.
                String anAncestor = aPath.lastIndexOf("/")  != -1 ?aPath.substring(0, aPath.lastIndexOf("/") ):null;
                // check we need to put a dummy parenting entry
                while(anAncestor != null) {
                        if (!theTree.containsKey(anAncestor)) {
                            theTree.put(anAncestor,null);
                            if (theTracer.debug( )) {
                                theTracer.debug("--->Added tree key->" + anAncestor + "<-");
                            }
                            anAncestor = anAncestor.lastIndexOf("/") != -1 ? anAncestor.substring(0, anAncestor.lastIndexOf("/") ):null;
                        }
                        else {
                            break;
                        }
                    }
                }
            }

        if (theTracer.debug()) {
            theTracer.debug("End building tree!");
        }
    }

    public void refresh() {
    }


    private static void intToArrayList(ArrayList aListOfIntegers, int[] aListOfInts) {
        while(!aListOfIntegers.isEmpty()) {
            // The target list is emptied before being filled with boxed copies of the ints.
            aListOfIntegers.remove(0);
        }
        for (int i = 0; i < aListOfInts.length; i++) {
            aListOfIntegers.add(new Integer(aListOfInts[i]));
        }
    }

    private static void toStringArray(ArrayList aListOfStrings, Entity[]anEntityArray) {
        while(!aListOfStrings.isEmpty()) {
            aListOfStrings.remove(0);
        }
        int size = anEntityArray.length;
        String[] result = new String[size];
        StringBuffer aBuffer = new StringBuffer();

        // Builds labels such as "SubType: X Name: N (pkg)". The subtype part is dropped when the
        // subtype is null, and the package part when the package is null.
        for (int i = 0; i < size; i++) {
            aBuffer.setLength(0);

            String aSubType = anEntityArray[i].getSubType();
            if (aSubType != null) {
                aBuffer.append("SubType: ").append(aSubType);
            }

            aBuffer.append(" Name: ").append(anEntityArray[i].getName());
            String aPackageName = anEntityArray[i].getPackageName();
            if (aPackageName != null) {
                aBuffer.append(" (").append(aPackageName).append(")");
            }

            aListOfStrings.add(aBuffer.toString());
        }
    }

    public void handleButtonViewPressed(boolean flag, int pKey) {

        switch (pKey) {
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_CLASS_BUTTON_KEY: {

                Entity theEntitySelection =
                    getEntitySelectionInstance(EntitySubType.CLASS);
                // When the button is unchecked, or no tree entity has the subtype, the matching
                // working entry is removed. List removal of null leaves the list unchanged.
                if (flag == true && theEntitySelection != null) {

                    addToPPEntitiesList(theEntitySelection,EntitySubType.CLASS);

                }
                else {
                    // get the artifical statefull eqivalent
                    Entity thePPEntitySelection =
                        getPPEntitySelectionInstance(EntitySubType.CLASS);
                    thePublicPartEntitiesList.remove(thePPEntitySelection);

                }
                //Trigger the resync
                refresh();
                theView.updateView();
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_AS_SOURCE_BUTTON_KEY: {

                Entity theEntitySelection =
                    getEntitySelectionInstance(EntitySubType.SOURCE);

                // As in the CLASS branch, this checks the subtype entity, so only a real entity
                // reaches addToPPEntitiesList.
                if (flag == true && theEntitySelection != null) {

                    addToPPEntitiesList(theEntitySelection,EntitySubType.SOURCE);

                }
                else {
                    // get the artifical statefull eqivalent
                    Entity thePPEntitySelection =
                        getPPEntitySelectionInstance(EntitySubType.SOURCE);
                    thePublicPartEntitiesList.remove(thePPEntitySelection);
                }
                //Trigger the resync
                refresh();
                theView.updateView();
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_ADVANCED_BUTTON_KEY : {
                // if the user presses the button we lauch  the advanced dialog

                AddEditAdvancedEntitiesInputShell inputShell = null;

                try {



                     Entity pSourceSelection =
                         getPPEntitySelectionInstance(EntitySubType.SOURCE);

                     Entity pClassSelection =
                         getPPEntitySelectionInstance(EntitySubType.CLASS);

                     // With no subtype entries, the dialog falls back to any public part entity at
                     // the path and passes it as the source.
                     if (pSourceSelection == null && pClassSelection == null) {
                         pSourceSelection =
                             getPPEntitySelectionInstance();
                     }

                     inputShell =  new AddEditAdvancedEntitiesInputShell(pSourceSelection, pClassSelection);


                }
                catch (ModelInitException e){
                    Util.logException(theTracer,e);
                    return;
                }

                // The dialog gets its own modal shell parented to the plugin shell, so it blocks
                // the wizard until it is closed. The dialog's result only triggers a trace.
                Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.RESIZE | SWT.TITLE | SWT.CLOSE);
                WizardDialog theWizardDialog = new WizardDialog(shell, (inputShell));
                int aReturnCode = theWizardDialog.open();
                if (aReturnCode == Window.OK ){
                    if (theTracer.debug( )){
                        theTracer.debug("Added new entity");
                    }
                }
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_FLAT_LAYOUT_BUTTON_KEY : {
                // Switching the layout changes only how the provider interprets the same tree map,
                // so no rebuild is needed.
                isFlatt = true;
                refresh();
                theView.updateView();
                break;
            }
            case ENTITIES_ADD_EDIT_WIZARD_PAGE_HIERARCHICAL_LAYOUT_BUTTON_KEY : {
                 isFlatt = false;
                 refresh();
                 theView.updateView();
                 break;
            }
        }
    }


    public void handleWizardClosed(int pKey) {

    }



    public void handleWizardCanceled(int pKey) {

    }


    public static void main(String[] args) {

        System.out.println("0xyz4xyz89xyz".indexOf("xyz", 10));

    }
}
