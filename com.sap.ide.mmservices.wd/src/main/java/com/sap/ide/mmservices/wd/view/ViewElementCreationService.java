/*
 * Builds command objects that add elements to a view model: root containers, children in named
 * aggregations, default text views, context bindings and context menus. Static factory methods
 * gather the needed definitions and return a subclass. Each subclass's prepare checks whether the
 * change is allowed, and its doExecute performs it, mostly inside
 * MetamodelService.runWithQueuedEventing. Element creation sets the element's definition, records
 * the created object, adds the definition's library to the component and can then call
 * createImplicitElements. That method fills mandatory aggregations and recurses through nested
 * CreateElementService runs. Name proposals avoid clashes that differ only in case by appending a
 * counter.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.MetamodelService;
import com.sap.ide.mmservices.core.general.StringComparator;
import com.sap.ide.mmservices.core.metainfo.MetaSuperClassIterator;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.context.ExtendedContextElement;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.mmservices.wdbase.framework.DefinitionSuperClassIterator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class ViewElementCreationService extends ViewElementService {

    public static final String NAME_DEFAULT_ROOT_ELEMENT = "RootElement";
    public static final String NAME_DEFAULT_TEXT_VIEW = "DefaultTextView";
    
    /**
     * Null until a subclass calls setCreatedObject during execution; callers read it through
     * getCreatedObject after execute.
     */
    private DevelopmentObject mCreatedObject;

    
    /**
     * Uses the view's default root definition and the fixed name RootElement, with implicit child
     * creation switched on.
     */
    public static ViewElementCreationService createCreateRootContainerService(View view){
    
    	ViewElementDefinition defaultRoot = getDefaultRootElementTargetDefintion(view);
        return createCreateRootElementService(view, NAME_DEFAULT_ROOT_ELEMENT, defaultRoot);
    }    

    public static ViewElementCreationService createCreateRootElementService(View view, String name, ViewElementDefinition type){

        return createCreateRootElementService(view, name, type, true);
    }

    
    /**
     * Package-private so internal callers can pass false and skip filling mandatory aggregations.
     * All definitions of the metamodel are collected here so that implicit creation can later
     * choose target types.
     */
    static ViewElementCreationService createCreateRootElementService(View view, 
                                                                     String name, 
                                                                     ViewElementDefinition type,
    												                 boolean createImplicitElements){
        
        ViewElementDefinition[] allDefs = getAllViewElementDefinitions(view.getMetamodel());
        
        return new CreateRootElementService(
		            view, 
		            name, 
		            type, 
		            allDefs,
		            createImplicitElements 
		        );
    }
    
    
   /**
    * The TextView is not created here; CreateDefaultTextViewService builds and runs the nested
    * creation and property services when it is executed.
    */
   public static ViewElementCreationService createCreateDefaultTextViewService(ViewElement container, String text){
        
		return new CreateDefaultTextViewService(
						container, 
						NAME_DEFAULT_TEXT_VIEW,
						text
					);
    }
    
    
    public static ViewElementCreationService createCreateViewElementService(ViewElement parent, 
                                                                            String name, 
                                                                            ViewElementDefinition type,
                                                                            ViewElementAggregationDef aggregation){
        return createCreateViewElementService(parent, name, type, aggregation, true);
    }

    /**
     * Package-private variant that lets internal callers turn off implicit element creation for
     * the new child.
     */
    static ViewElementCreationService createCreateViewElementService(ViewElement parent, 
            String name, 
            ViewElementDefinition type,
            ViewElementAggregationDef aggregation,
            boolean createImplicitElements){

    	ViewElementDefinition[] allDefs = getAllViewElementDefinitions(parent.getMetamodel());
    
		return new CreateElementService(
		                parent, 
		                name, 
		                type, 
		                aggregation,
		                allDefs, 
		                createImplicitElements
		            );
    }

    public static ViewElementCreationService createCreateUIElementService(String name, UIElementContainer container, ViewElementDefinition definition){

        // A UI element inside a container always goes into the container's aggregation named
        // Children.
        ViewElementAggregationDef aggr = getAggregationDefinition(container, "Children");
    	return createCreateViewElementService(container, name, definition, aggr);
    }
    
    public static ViewElementCreationService createCreateBindingService(ViewElement element, ExtendedContextElement ctxElement, AbstractViewElementPropertyDef property) {
    	
    	return new CreateBindingService(element, ctxElement, property);
    }

    /**
     * Resolves the property by name on the element's own definition and throws MMServiceException
     * when it is not found, instead of returning a service.
     */
    public static ViewElementCreationService createCreateBindingService(ViewElement element, ExtendedContextElement ctxElement, String propertyName) {
    
    	ViewElementDefinition def = getViewElementDefinition(element);
    	AbstractViewElementPropertyDef property = getPropertyDefinition(def, propertyName);
    	if (property == null) {
			throw new MMServiceException(ViewElementCreationService.class, "createCreateBindingService", "No such property: " + propertyName);
    	}
    	
    	return createCreateBindingService(element, ctxElement, property);
    }
    
    public static ViewElementCreationService createCreateContextMenuService(View view, String name) {
    	
    	return new CreateContextMenuService(view, name);
    }

    /**
     * True exactly when findElement returns no element for this name in the view.
     */
    public static boolean isNameAvailableForElement(String name, View view){
        ViewElement element = ViewElementService.findElement(name, view);
        return (element == null); 
    }
    
    public static String getNameProposal(String prefix, View view){
        return getNameProposal(prefix, getElementsByName(view).keySet());
    }
    
    /**
     * Returns the prefix unchanged when it is free, otherwise the first of prefix1, prefix2 and so
     * on that is free. Example: existing names button and Button1 with prefix Button gives
     * Button2, because both Button and Button1 count as taken.
     */
    public static String getNameProposal(String prefix, Collection<String> names){

    	// The case-insensitive comparator makes contains treat names that differ only in case as
    	// equal.
    	Set<String> namesIgnoringCase = new TreeSet<String>(StringComparator.INSTANCE_IGNORING_CASE);
    	namesIgnoringCase.addAll(names);
    	
        if (!namesIgnoringCase.contains(prefix))
            return prefix;
        
        String p;
        int i=1;
        do{
            p = prefix + i;
            i++;
        }while(namesIgnoringCase.contains(p));
        
        return p;
    }

    
    /**
     * Adds the mandatory child elements to an element that already exists, using the same rules as
     * after a new creation.
     */
    static void completeElement(ViewElement parentElement){
    	ViewElementDefinition[] allDefs = getAllViewElementDefinitions(parentElement.getMetamodel());
    	createImplicitElements(parentElement, allDefs);
	}

	
    /**
     * The set always starts with the parent's MDO. The parent MDO's parent is cast to Component,
     * and that component is added only when the type's library is not yet among its used
     * libraries. A ViewContainerUIElement also brings in the MDOs that WindowService reports as
     * affected, which needs the parent MDO to be a View.
     */
    public static MDOSet getMDOsToModifyForElementCreation(DevelopmentObject parent, ViewElementDefinition type){

        MDOSet set = new MDOSet(parent.getMDO());
        
        Component component = (Component)parent.getMDO().getParent();
        List<UIElementLibrary> usedLibs = Arrays.asList(component.getUsedUIELibraries());
        if(!usedLibs.contains(getLibrary(type))) 
            set.add(component);
        
        if(type.getName().equals("ViewContainerUIElement")){
            MDOChangeInfo info 
                = WindowService.getMDOsAffectedByViewContainerCreationOrDeletion((View)parent.getMDO());
            set.add(info.getAffectedMDOs());
        }
        
        return set;
    }
    
    
    /**
     * Only aggregations that are mandatory (cardinality 1_1 or 1_N) or are named LayoutData or
     * Content get a child. The branches below choose a target definition, and when none is found
     * the aggregation stays empty. Each child is created with implicit creation switched on, so
     * the filling continues down the new subtree.
     */
    private static void createImplicitElements(ViewElement parentElement, ViewElementDefinition[] allDefinitions){

    	ViewElementDefinition type = getViewElementDefinition(parentElement);
        Collection<ViewElementAggregationDef> allAggrs = getAllAggregationDefinitions(type).values();
        // This is the aggregation that holds parentElement itself; its layout data definitions
        // decide the LayoutData type below.
        ViewElementAggregationDef containingAggrDef = getContainingAggregationDefinition(parentElement);
        
    	for (ViewElementAggregationDef aggr : allAggrs) {

			String aggrName = aggr.getName();
    		CardinalityEnum cardinality = aggr.getCardinality();

    		if(    CardinalityEnum._1_1 == cardinality 
			    || CardinalityEnum._1_N == cardinality 
			    || "LayoutData".equals(aggrName) 
			    || "Content".equals(aggrName)){

    			ViewElementDefinition targetDef = null;
    				
    			// A Layout copies the layout type of the enclosing container, so nested containers
    			// keep the same layout. It falls back to the aggregation's default element class
    			// at the top level or when the enclosing container has no layout.
    			if("Layout".equals(aggrName)){
    			    if (getParentViewElement(parentElement)!=null){
    			        ViewElement layout 
    			            = getAggregatedObject(getParentViewElement(parentElement), "Layout");
    			        if (layout!=null)
    			            targetDef = (LayoutDefinition)getViewElementDefinition(layout);
    			        else
    			            targetDef = aggr.getDefaultElementClass();
    			    }
    			    else
    			        targetDef = aggr.getDefaultElementClass();
    			}
    			else if(aggr.hasDefaultElementClass())
   					targetDef = aggr.getDefaultElementClass(); 
    			else if(aggr.hasTargetClass() && ! aggr.getTargetClass().getAbstract()) 
    				targetDef = aggr.getTargetClass();
    			else if("LayoutData".equals(aggrName)){
    			    // Exactly one allowed layout data definition in the containing aggregation is
    			    // used directly. Otherwise the enclosing container's layout supplies its
    			    // default data definition. When there is no container or no layout, targetDef
    			    // stays null and no LayoutData is created.
    			    if (containingAggrDef != null && containingAggrDef.getLayoutDataDefinitionCount() == 1){
                        targetDef = containingAggrDef.getLayoutDataDefinition(0);
                    }
                    else{
                        ViewElement container = getParentViewElement(parentElement);
                        if (container != null){
                            ViewElement layout 
                                = getAggregatedObject(container, "Layout");
                            if (layout!=null){
                                LayoutDefinition layoutDef = (LayoutDefinition)getViewElementDefinition(layout);
                                targetDef = layoutDef.getDefaultDataDefinition();
                            }                                
                        }
                    }                    	
                }
    			else if("Content".equals(aggrName)){
                    // use a TransparentContainer if it is one of the possible targets
    			    ViewElementDefinition[] targetDefs = getTargetDefinitions(allDefinitions, aggr);
    			    // If no candidate is named TransparentContainer, targetDef stays null and
    			    // Content is left empty.
    			    for (ViewElementDefinition def : targetDefs){
    			        if (def.getName().equals("TransparentContainer")){
    			            targetDef = def;
    			            break;
    			        }
    			    }
    			}
                else {
    				// Any other aggregation is filled only when exactly one target definition
    				// matches; with zero or several candidates it is left empty.
    				ViewElementDefinition[] targetDefs = getTargetDefinitions(allDefinitions, aggr);
    				if(targetDefs.length == 1) 
    					targetDef = targetDefs[0];
    			}
    			
    			if(targetDef != null){
    				    							
    				// Example: parent Group1 with singular aggregation name Header gives
    				// Group1_Header, or Group1_Header1 if that name is already used in the view.
    				String name = parentElement.getName() + "_" + aggr.getSingularName();
    				name = getNameProposal(name, (View)parentElement.getMDO());
                    ViewElementCreationService creationService 
                        = new CreateElementService(
                                parentElement, 
                                name, 
                                targetDef, 
                                aggr,
                                allDefinitions,
                                true
                        );
    				// When canExecute fails, for example because the aggregation is already
    				// filled, no object is recorded and the check below skips the usability
    				// handling.
    				if(creationService.canExecute()) creationService.execute();
                    // The instanceof test also covers the null result of a creation that did not
                    // run.
                    if(creationService.getCreatedObject() instanceof ViewElement)
                        UIElementEnhancementForUsabilty.handleCreationOfUIElement((ViewElement)creationService.getCreatedObject());
				}
    				
    		}
    	}
    }
    

    public DevelopmentObject getCreatedObject(){
        return mCreatedObject;
    }
    
    protected ViewElementCreationService(View view) {
        super(view);
    }

	protected ViewElementCreationService(MDOSet mdos) {
		super(mdos);
    }
    
    /**
     * Final so that every subclass records its result in the same field read by getCreatedObject.
     */
    protected final void setCreatedObject(DevelopmentObject object){
        mCreatedObject = object;
    }


    
    /**
     * Creates one named element of a given definition in an aggregation of a parent element, and
     * optionally fills the new element's mandatory aggregations. The fields are fixed at
     * construction and shared with CreateRootElementService, which passes a View as parent and
     * null as aggregation.
     */
    protected static class CreateElementService extends ViewElementCreationService{
        
        protected final DevelopmentObject mParent;
        protected final String mName;
        protected final ViewElementDefinition mType;
        protected final ViewElementAggregationDef mAggregation;
        protected final ViewElementDefinition[] mAllDefinitions;
        protected final boolean mCreateImplicitElements;
        
        protected CreateElementService(DevelopmentObject parent, 
                            String name, 
                            ViewElementDefinition type, 
                            ViewElementAggregationDef aggregation,
                            ViewElementDefinition[] allDefinitions,
							boolean createImplicitElements){
            
            // The MDO set to modify is computed from the parent and type before any field is
            // assigned, because it has to be passed to the super constructor.
            super (getMDOsToModifyForElementCreation(parent, type));
            mParent = parent;
            mName = name;
            mType = type;
            mAggregation = aggregation;
            mAllDefinitions = allDefinitions;
            mCreateImplicitElements = createImplicitElements;
		}
    
        /**
         * Only ViewElement parents are checked. A name already used anywhere in the view, or an
         * aggregation that already holds an object, makes this return false with an error message
         * that includes the existing element's key. Other parents always pass.
         */
        protected boolean prepare() {
            
            if (mParent instanceof ViewElement){
                ViewElement element = findElement(mName, (View)mParent.getMDO());
                if (element != null){
                   setErrorMessage(
                        Messages.getString("MMWDServices.ViewElementService.Error.ElementAlreadyExists.Part1_XMSG")  //$NON-NLS-1$
                        + mName 
                        + Messages.getString("MMWDServices.ViewElementService.Error.ElementAlreadyExists.Part2_XMSG") //$NON-NLS-1$
                        + element.getKey());  
                   return false;
                }  
                
                ViewElement object = isAggregationFilled((ViewElement)mParent, mAggregation);
                if (object!=null){
                   setErrorMessage(
                        Messages.getString("MMWDServices.ViewElementService.Error.AggrFilled.Part1_XMSG")                   //$NON-NLS-1$
                        + mAggregation.getName() 
                        + Messages.getString("MMWDServices.ViewElementService.Error.Aggr.Filled.Part2_XMSG") //$NON-NLS-1$
                        + object.getKey());
                   return false;
                }
            }
            
            return true;
        }
        
		/**
		 * Final, so subclasses change only doCreateElement. The whole creation runs with queued
		 * eventing on the parent's root, and a checked MetamodelException is rethrown as an
		 * unchecked MMServiceException.
		 */
		protected final void doExecute() {
            MetamodelService.runWithQueuedEventing(new Runnable(){ 
                public void run(){
                    try{                    
                        create();
                    }catch(MetamodelException e){
                        throw new MMServiceException(this.getClass(), "doExecute", e.getMessage(), e);//$NON-NLS-1$  
                    }	
                }
            },mParent.getRoot());												
		}
         
        /**
         * The definition must be set before createImplicitElements runs, since that method reads
         * the new element's definition to find its aggregations. The created object is recorded
         * before the view container, library and implicit steps, so it is available even if a
         * later step throws.
         */
        private void create() throws MetamodelException{ 
            
            ViewElement newElement = doCreateElement();

            newElement.setDefinition(mType);
            setCreatedObject(newElement);

		    if(mType.getName().equals("ViewContainerUIElement"))
                WindowService.createViewContainer(newElement);
            
            addLibToComponent();
            
			if (mCreateImplicitElements)
				createImplicitElements(newElement, mAllDefinitions);
        }
        
        /**
         * Uses the parent's typed metamodel aggregation when there is one. Otherwise the element
         * goes into a generic ViewElementAggregation named after the definition, inside its
         * AggregatedObjects aggregation.
         */
        protected ViewElement doCreateElement() throws MetamodelException {
        
            ViewElement parent = (ViewElement)mParent;
            Aggregation typedAggr = getTypedAggregation(parent, mAggregation);
            
            ViewElement newElement;
            if(typedAggr != null){
                
            	MetaClass targetClass = computeTargetClass(typedAggr.getTargetClass(), mType);
                newElement = (ViewElement)parent.createAggregatedObject(typedAggr, targetClass, mName);
            }
            else{
                
                ViewElementAggregation veAggr = parent.getOutgoingAggregation(mAggregation.getName());
                if (veAggr == null){
                    // The generic aggregation object is created and given its definition only
                    // once; later children of the same aggregation reuse it.
                    veAggr = parent.createOutgoingAggregation(mAggregation.getName());
                    veAggr.setDefinition(mAggregation);
                }
                Aggregation aggrObjectsAggr 
                    = veAggr.getMetaClass().getAggregation("AggregatedObjects");
                MetaClass targetClass = computeTargetClass(aggrObjectsAggr.getTargetClass(), mType);
                newElement = (ViewElement)veAggr.createAggregatedObject(aggrObjectsAggr, targetClass, mName);
            }
            
            UIElementEnhancementForUsabilty.handleCreationOfUIElement(newElement);
            
            return newElement;
        }
        
        private void addLibToComponent(){
           ViewService addLibraryService 
            = createAddLibraryToComponentService(getLibrary(mType), (Component)mParent.getMDO().getParent());
            if(addLibraryService.canExecute()) addLibraryService.execute();
        }
        
        /**
         * Walks the definition's hierarchy as DefinitionSuperClassIterator yields it. It returns
         * the first metaclass found under a definition's name that is not abstract and is the
         * target class or a subclass of it. If none fits, it falls back to the aggregation's
         * declared target class.
         */
        protected MetaClass computeTargetClass(MetaClass targetClass, ViewElementDefinition type){

            Root root = mParent.getRoot();
            DefinitionSuperClassIterator iter = new DefinitionSuperClassIterator(type, true);
            while (iter.hasNext()) {
                ViewElementDefinition def = (ViewElementDefinition) iter.next();
                MetaClass clazz = root.getMetaClass(def.getName());
                if (clazz != null && !clazz.getIsAbstract()) {
                    if (isSameOrSuperClass(targetClass, clazz)) {
                        return clazz;
                    }
                }
            }
            return targetClass;
        }

        /**
         * True when test is clazz or one of the classes MetaSuperClassIterator yields for clazz.
         */
        private boolean isSameOrSuperClass(MetaClass test, MetaClass clazz) {
            MetaSuperClassIterator iterator = new MetaSuperClassIterator(clazz, true);
            while (iterator.hasNext()) {
                MetaClass tmpClazz = iterator.next();
                if (tmpClazz.equals(test))
                    return true;
            }
            return false;
        }

    }
    
    
    
    /**
     * Creates the view's root container in the RootUIElementContainer aggregation, so no
     * aggregation definition is passed.
     */
    private static final class CreateRootElementService extends CreateElementService{
        
        private CreateRootElementService(View parent, 
                                        String name, 
                                        ViewElementDefinition type, 
                                        ViewElementDefinition[] allDefinitions,
                                       	boolean createImplicitElements){

            super(parent, name, type, null, allDefinitions, createImplicitElements);
        }
        
        /**
         * Replaces the name and aggregation checks of the parent class. It refuses only when the
         * view already has a root container, and it sets no error message.
         */
        protected boolean prepare() {

            boolean hasRootElement = ((View)mParent).hasRootUIElementContainer();

            return (!hasRootElement);
        }
        
        /**
         * The target class is resolved against the root aggregation's target class, so a concrete
         * subclass matching the definition is used when there is one.
         */
        protected ViewElement doCreateElement() throws MetamodelException {
            
            View view = (View)mParent;
            
            Aggregation rootAggr 
                = view.getMetaClass().getAggregation("RootUIElementContainer");
            MetaClass targetClass = computeTargetClass(rootAggr.getTargetClass(), mType);
            return (ViewElement)view.createAggregatedObject(rootAggr, targetClass, mName);
        }
    }
    
    /**
     * Creates a TextView in an element's Children aggregation and then sets its text property.
     * Both steps run as nested services.
     */
    private static final class CreateDefaultTextViewService extends ViewElementCreationService {
        
        private final ViewElement mParent;
        private final String mName;
        private final String mText;
        
        private CreateDefaultTextViewService(ViewElement parent, String name, String text){

            // The enclosing view is taken from the parent element's MDO, which is assumed to be a
            // View.
            super((View)parent.getMDO());
            
            mParent = parent;
            mName = name;
            mText = text;
        }
        
        protected boolean prepare() {

            return true;
        }
        
        /**
         * The nested creation runs first, because the text property can only be set on the element
         * it returns. The created object is that TextView, so callers see it rather than a
         * separate result.
         */
        protected void doExecute() {

            ViewElementCreationService textViewCreation = createCreateViewElementService(
                                                                        mParent, 
                                                                        mName, 
                                                                        getViewElementDefinition(mParent, "TextView"),
                                                                        getAggregationDefinition(mParent, "Children"));
            
            textViewCreation.execute();
            
            ViewElement textView = (ViewElement)textViewCreation.getCreatedObject();
            setCreatedObject(textView);
            
            ViewElementService setProperty 
                = createSetPropertyValueService(
                        getPropertyDefinition(textView, "text"), textView, mText);
            setProperty.execute();
        }
    }

	/**
	 * Binds one property of a view element to a context element by creating a context binding and
	 * then configuring it through an update service.
	 */
	private static final class CreateBindingService extends ViewElementCreationService {

		private final ExtendedContextElement mCtxElement;
		private final AbstractViewElementPropertyDef mProperty;
		private final ViewElement mElement;

		private CreateBindingService(ViewElement element, ExtendedContextElement ctxElement, AbstractViewElementPropertyDef property) {
			super((View) element.getMDO());

			mElement = element;
			mCtxElement = ctxElement;
			mProperty = property;
		}

		/**
		 * An element can have only one context binding per property name.
		 */
		protected boolean prepare() {

			return ! mElement.hasContextBinding(mProperty.getName());
		}

		protected void doExecute() {

            MetamodelService.runWithQueuedEventing(new Runnable(){ 
                public void run(){
                    try{                    
                        doCreate();
                    }catch(CreateException e){
                        throw new MMServiceException(this.getClass(), "createBinding", e.getMessage(), e);//$NON-NLS-1$  
                    }	
                }
            },mElement.getRoot());
		}

		/**
		 * The binding is created empty, and createUpdateBindingService then links it to the
		 * context element and property. The binding is recorded only after that update service has
		 * run.
		 */
		private void doCreate() throws CreateException  {
            UIElementContextBinding binding = mElement.createContextBinding(mProperty.getName());
			ViewElementService service = createUpdateBindingService(binding, mCtxElement, mProperty);
            service.execute();
            setCreatedObject(binding);
		}
	}

	/**
	 * Adds a named context menu to a view and gives it the Menu definition.
	 */
	private static final class CreateContextMenuService extends ViewElementCreationService {
		
		private final View mView;
		private final String mName;

		private CreateContextMenuService(View view, String name) {
			super(view);
			
			mView = view;
			mName = name;
		}
				
		/**
		 * Refuses a name the view already uses for a context menu.
		 */
		protected boolean prepare() {
			return ! mView.hasContextMenu(mName);
		}

		protected void doExecute() {
	        MetamodelService.runWithQueuedEventing(new Runnable(){ 
                public void run(){
                    try{                    
                        doCreate();
                    }catch(CreateException e){
                        throw new MMServiceException(this.getClass(), "doExecute", e.getMessage(), e);//$NON-NLS-1$  
                    }	
                }
            },mView.getRoot());
		}
			
		/**
		 * The menu definition is looked up with Standard and Menu, and it is set after the menu
		 * element has been created.
		 */
		private void doCreate() throws CreateException{
			ViewElementDefinition menuDef = 
                getViewElementDefinition(mView.getMetamodel(), "Standard", "Menu");
			ViewElement menu = mView.createContextMenuAsViewElement(mName);
			menu.setDefinition(menuDef);
            setCreatedObject(menu);
		}
	}
    
    
}
