package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.CompoundMMService;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.mmservices.core.general.MetamodelService;
import com.sap.ide.mmservices.core.general.RefactoringService;
import com.sap.ide.mmservices.core.general.StringComparator;
import com.sap.ide.mmservices.wdbase.framework.DefinitionSuperClassIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base of the refactoring services. It holds the list of elements produced by the edit, read
 * through getRefactoredElements, and forwards the view, metamodel or MDO set that the edit touches
 * to the ViewElementService constructor.
 */
public abstract class ViewElementRefactoringService extends ViewElementService {

    /**
     * Step used by the direction-based move: UP moves each element one index toward 0, DOWN one
     * index toward the end of its aggregation.
     */
    public static enum MoveDirection {
        UP, DOWN
    } ;

    /**
     * Reorders elements to an absolute index in the one aggregation that holds them all. The
     * direction is null, so MoveInAggregationService takes the position branch. Null or empty
     * input is rejected here; elements spread over different aggregations are rejected by the
     * service constructor.
     */
    public static ViewElementRefactoringService createMoveInAggregationService (Collection<ViewElement> elements, 
                                                                                int toPosition) {
        if (elements == null || elements.isEmpty()) {
            throw new IllegalArgumentException("Elements to move must not be null");
        }
        
        return new MoveInAggregationService(elements, toPosition, null);
    }

    /**
     * Moves each element one step up or down. The position -1 tells MoveInAggregationService to
     * use the direction, and a null direction together with it makes the constructor throw.
     */
    public static ViewElementRefactoringService createMoveInAggregationService(
            Collection<ViewElement> elements, 
            ViewElementRefactoringService.MoveDirection direction) {
        if (elements == null || elements.isEmpty()) {
            throw new IllegalArgumentException("Elements to move must not be null");
        }
        
        return new MoveInAggregationService(elements, -1, direction);
    }

    /**
     * Builds the service behind dropping one element onto a target, which may be a ViewElement or
     * a ViewElementAggregation, into the aggregation described by aggrDefn at atPosition. A
     * negative position leaves the element wherever the reparenting put it.
     */
    public static ViewElementRefactoringService createDropAggregationService(
            ViewElement sourceElement, DevelopmentObject targetElement, ViewElementAggregationDef aggrDefn, int atPosition) {
        if(sourceElement == null) {
            throw new IllegalArgumentException("Elements to move must not be null");
        }
             
        return new DropAggregationService(sourceElement, targetElement, aggrDefn, atPosition);
    }

    /**
     * The target must be either an untyped ViewElementAggregation, which becomes the new parent,
     * or a typed Aggregation, which is resolved against the parent of the first element. Any other
     * object, null included, is rejected before the service is built. A toPosition above -1 adds a
     * reorder after the move.
     */
    public static ViewElementRefactoringService createMoveToAggregationService (Collection<ViewElement> elements,
                                                                                Object targetAggregation, 
                                                                                int toPosition) {
        if (elements == null || elements.isEmpty()) {
            throw new IllegalArgumentException("Elements to move must not be null");
        }
        
        if (!(targetAggregation instanceof ViewElementAggregation) && 
            !(targetAggregation instanceof Aggregation)) {
            throw new IllegalArgumentException("targetAggreation must be a ViewElementAggregation or an Aggregation object");
        }
        
        return new MoveToAggregationService(elements, targetAggregation, toPosition);
    }

    /**
     * No null check is made here; the service constructor reads the table's MDO at once, so a null
     * table fails on construction.
     */
    public static ViewElementRefactoringService createMigrateTableColumnsService (ViewElement table) {
        return new MigrateTableColumnsService(table);
    }

    /**
     * Returns the concrete type, unlike the other factories, so callers can read
     * getInvalidAggregationNames before executing.
     */
    public static MorphElementService createMorphElementService (ViewElement element, ViewElementDefinition type) {
        return new MorphElementService(element, type);
    }
    
    /**
     * The elements must not be empty, since the service constructor reads the first one.
     * getWrappingTargetDefinitions lists the types that suit as type.
     */
    public static ViewElementRefactoringService createWrapWithContainerService (Collection<ViewElement> elements,
                                                                                ViewElementDefinition type) {
        return new WrapWithContainerService(elements, type);
    }
    
    /**
     * Collects the definitions an element of typeToMorph could become while staying in its
     * containing aggregation. First it gathers the supertypes the iterator yields for typeToMorph,
     * stopping at UIElement, which is left out so that the common base does not make every element
     * a candidate. Then each concrete definition other than typeToMorph that the aggregation
     * accepts is kept if its own chain meets one of those supertypes. The TreeSet sorts by name
     * ignoring case. An empty set comes back when typeToMorph's chain reaches UIElement at once.
     */
    public static Collection<ViewElementDefinition> getMorphingTargetDefinitions (ViewElementDefinition typeToMorph,
                                                                                  ViewElementAggregationDef containingAggregation,
                                                                                  ViewElementDefinition[] allDefinitions) {
        Set<ViewElementDefinition> targets = new TreeSet<ViewElementDefinition>(DevelopmentObjectNameComparator.INSTANCE_IGNORING_CASE);
        Set<ViewElementDefinition> superClasses = new HashSet<ViewElementDefinition>();
        // Definitions the containing aggregation accepts; the list is used only for contains
        // checks.
        List<ViewElementDefinition> aggrTargets = Arrays.asList(getTargetDefinitions(allDefinitions, containingAggregation));
        
        DefinitionSuperClassIterator iter = new DefinitionSuperClassIterator(typeToMorph, false);
        
        while (iter.hasNext()) {
            ViewElementDefinition superClazz = (ViewElementDefinition) iter.next();
            
            if ("UIElement".equals(superClazz.getName())) {
                break;
            }
            
            superClasses.add(superClazz);
        }
                
        // With no supertype other than UIElement there is nothing to compare against, so the scan
        // is skipped.
        if (!superClasses.isEmpty()) {
            definitions:
            for (ViewElementDefinition def : allDefinitions) {
                if (!def.getAbstract() && !def.equals(typeToMorph) && aggrTargets.contains(def)) {
                    iter = new DefinitionSuperClassIterator(def, false);
                    while (iter.hasNext()) {
                        if (superClasses.contains(iter.next())) {
                            targets.add(def);
                            // One shared supertype is enough; the labelled continue stops walking
                            // this chain and goes on to the next definition.
                            continue definitions;
                        }
                    }
                }
            }
        }
        
        return targets;
    }
    
    /**
     * Lists the container types that may wrap all of elementsToWrap together. Every element must
     * be accepted by the Children aggregation of UIElementContainer, and all must sit in the same
     * containing aggregation. An element with no containing aggregation is allowed only if it is a
     * root container, in which case the candidates are narrowed to the definitions allowed at the
     * view's root. Any failed check returns an empty list. elementsToWrap must not be empty,
     * because its first element is read to find the container definition.
     */
    public static Collection<ViewElementDefinition> getWrappingTargetDefinitions (Collection<ViewElement> elementsToWrap,
                                                                                  ViewElementDefinition[] allDefinitions) {
        // The UIElementContainer definition is looked up through the first element.
        ViewElementDefinition uiElementContainer = getViewElementDefinition((MetamodelObject) elementsToWrap.iterator().next(), "UIElementContainer");
        ViewElementAggregationDef childrenAggr = getAggregationDefinition(uiElementContainer, "Children");
        Collection<ViewElementDefinition> childrenTargets = Arrays.asList(getTargetDefinitions(allDefinitions, childrenAggr)); 
        ViewElementAggregationDef containingAggregation = null;
        
        for (ViewElement element : elementsToWrap) {
            ViewElementDefinition elementType = getViewElementDefinition(element);
            ViewElementAggregationDef aggr = getContainingAggregationDefinition(element);
            
            if(aggr == null) {
                if(!isRootContainer(element)) {
                    return Collections.emptyList();
                }
                // factor in the root container targets if this is any.
                Collection<ViewElementDefinition> rootTargetDefs = getRootElementTargetDefinitions((View)element.getMDO(), allDefinitions);
                // Replaces allDefinitions for the rest of the method, so the container list built
                // below only holds types that are valid as root elements.
                allDefinitions = rootTargetDefs.toArray(new ViewElementDefinition[rootTargetDefs.size()]);
            } else if (containingAggregation != null && !containingAggregation.equals(aggr)) {
                return Collections.emptyList();
            }
            
            containingAggregation = aggr;
            
            // An element that the Children aggregation does not accept could not be moved into any
            // wrapper.
            if (!childrenTargets.contains(elementType)) {
                return Collections.emptyList();
            }
        }
    
        // Candidates are the concrete subclasses of UIElementContainer. When the elements share an
        // aggregation, the candidates are further filtered to those that aggregation accepts, so
        // the wrapper can take the elements' place.
        Collection<ViewElementDefinition> containers = getSubClassesNonAbstract(uiElementContainer, allDefinitions);
        
        if (containingAggregation != null) {
            ViewElementDefinition[] containerList = getTargetDefinitions(
                containers.toArray(new ViewElementDefinition[containers.size()]),
                containingAggregation
            );
            containers = Arrays.asList(containerList);                                            
        }
        
        return containers;
    }

    /**
     * Empty until a subclass records a result; in the shown code only WrapWithContainerService
     * does so, with the new container.
     */
    private List<ViewElement> mRefactoredElements = Collections.emptyList();;
    
    
    public Collection<ViewElement> getRefactoredElements() {
        return mRefactoredElements;
    }
    
    /**
     * First recorded element, or null when nothing has been recorded.
     */
    public ViewElement getRefactoredElement() {
        return mRefactoredElements.size() > 0 ? mRefactoredElements.get(0)
                                              : null;
    } 
    
    /**
     * Replaces any earlier result with a one-element immutable list.
     */
    protected final void setRefactoredElement (ViewElement element) {
        mRefactoredElements = Collections.singletonList(element);
    } 
    
    protected ViewElementRefactoringService (View view) {
        super(view);
    }
    
    protected ViewElementRefactoringService (Metamodel metamodel) {
        super(metamodel);
    }
    
    protected ViewElementRefactoringService(MDOSet mdos) {
        super(mdos);
    }
    
    /**
     * Moves a table's children from the Columns aggregation into GroupedColumns, and its
     * MasterColumn child into RowArrangement, then deletes the emptied source aggregations.
     */
    private static final class MigrateTableColumnsService extends ViewElementRefactoringService {
        
        private final ViewElement mTable;
        
        private MigrateTableColumnsService (ViewElement table) {
            super((View)table.getMDO());
            mTable = table;
        }
        
        /**
         * Applies when there are columns to move, or when there is a master column and an empty
         * RowArrangement to take it. A table with no columns, a master column and a filled
         * RowArrangement has nothing to migrate.
         */
        protected boolean prepare () {
            boolean hasColumns = getAggregatedObjectsCount(mTable, "Columns") > 0;
            
            if (hasColumns) {
                return true;
            }
            
            boolean hasMasterColumn = getAggregatedObjectsCount(mTable, "MasterColumn") > 0;
            
            if (hasMasterColumn) {
                boolean hasRowArrangement = getAggregatedObjectsCount(mTable, "RowArrangement") > 0;
                
                if (!hasRowArrangement) {
                    return true;
                }
            }
            
            return false;
        }
        
        protected void doExecute () {
            // Runnable.run cannot throw the checked MetamodelException, so it is rethrown as the
            // unchecked MMServiceException inside the queued-eventing block.
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        try {
                            doMigrate();
                        }
                        catch (MetamodelException e) {
                            throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
                        }
                    }
                },
                mTable.getRoot()
            );
        }

        /**
         * Collects both moves into one CompoundMMService so they run together, and only when the
         * compound reports it can execute. Afterwards it deletes the Columns and MasterColumn
         * aggregations that the moves emptied.
         */
        private void doMigrate () throws MetamodelException {
            CompoundMMService op = new CompoundMMService();
            
            String groupedColsAggrName = "GroupedColumns";
            String colsAggrName = "Columns";
            String rowArrangementAggrName = "RowArrangement";
            String masterColAggrName = "MasterColumn";
            
            ViewElement[] columns = getAggregatedObjects(mTable, colsAggrName);
            
            if (columns.length > 0) {
                
                ViewElementAggregationDef aggrDef = getAggregationDefinition(mTable, groupedColsAggrName);
                ViewElementAggregation aggr = mTable.getOutgoingAggregation(groupedColsAggrName);
                
                // The untyped target aggregation is created on demand and given its definition
                // before the move refers to it.
                if (aggr == null) {
                    aggr = mTable.createOutgoingAggregation(groupedColsAggrName);
                    aggr.setDefinition(aggrDef);
                }
                
                RefactoringService moveColsOp = RefactoringService.createMoveObjectsService(columns, aggr, null, false);
                op.add(moveColsOp);
            
            }
            
            ViewElement masterColumn = getAggregatedObject(mTable, masterColAggrName);
            ViewElement rowArrangement = getAggregatedObject(mTable, rowArrangementAggrName);
            
            // The master column is moved only when RowArrangement holds nothing, matching the
            // check in prepare.
            if (masterColumn != null && rowArrangement == null) {
                
                ViewElementAggregationDef rowArrangementDef = getAggregationDefinition(mTable, rowArrangementAggrName);
                ViewElementAggregation rowArrDef = mTable.getOutgoingAggregation(rowArrangementAggrName);
                
                if (rowArrDef == null) {
                    rowArrDef = mTable.createOutgoingAggregation(rowArrangementAggrName);
                    rowArrDef.setDefinition(rowArrangementDef);
                }
                
                RefactoringService moveMasterColOp = RefactoringService.createMoveObjectService(masterColumn, rowArrDef, false);
                op.add(moveMasterColOp);
            
            }
            
            // The source aggregations are deleted only after the compound operation ran, since the
            // moves read their children from them.
            if(op.canExecute()) {
                op.execute();
                ViewElementAggregation colAggr = mTable.getOutgoingAggregation(colsAggrName);
                if(colAggr != null)
                    colAggr.delete();
                
                ViewElementAggregation masterColAggr = mTable.getOutgoingAggregation(masterColAggrName); 
                if(masterColAggr != null)
                    masterColAggr.delete();
            } else {
                //Fehler
                throw new MMServiceException(this.getClass(), "doExecute", op.getErrorMessage()); //$NON-NLS-1$
            }
        }
        
    }
    
    /**
     * Reorders elements inside the one aggregation that holds them all, either to an absolute
     * index or one step up or down. That aggregation may be an untyped ViewElementAggregation or a
     * typed Aggregation of the parent, and each kind is moved through its own API.
     */
    private static final class MoveInAggregationService extends ViewElementRefactoringService {
        
        private final Collection<ViewElement> mElements;
        private final int mToPosition;
        private final MoveDirection mDirection;
        /**
         * Containing aggregation shared by all elements, fixed in the constructor; prepare reads
         * it to check ordering.
         */
        private Object mAggr;
        
        private MoveInAggregationService (Collection<ViewElement> elements, int toPosition, MoveDirection direction) {
            // The view is taken from the first element. The loop then throws as soon as an
            // element's containing aggregation differs from the one before it.
            super((View)elements.iterator().next().getMDO());
            
            for (ViewElement element : elements) {
                Object tmpAggr = getContainingAggregation(element);
            
                if (mAggr != null && !mAggr.equals(tmpAggr)) {
                    throw new IllegalArgumentException("Elements must not be contained in different aggregations: " + mAggr + " <--> " + tmpAggr);
                }
                
                mAggr = tmpAggr;
            }
            
            // A position of 0 or more selects the position mode; otherwise a direction is
            // required.
            if (toPosition < 0 && direction == null) {
                throw new IllegalArgumentException("Must either provide a position or a direction: " + toPosition + ", " + direction);
            }
            
            mElements = elements;
            mToPosition = toPosition;
            mDirection = direction;
        }
        
        /**
         * Refused when any element is a root container, when a typed aggregation is not ordered,
         * or when any element's move would leave the aggregation. Every element is checked, so
         * with UP one element already at index 0 blocks the whole move. With DOWN, an element at
         * the last index blocks it: in an aggregation of 4, index 3 plus one gives 4, which fails.
         */
        protected boolean prepare () {
            for (ViewElement element : mElements) {
                if (isRootContainer(element)) {
                    return false;
                }
                
                if (mAggr instanceof Aggregation) {
                    Aggregation aggr = (Aggregation)mAggr;
                    
                    if (!aggr.getIsOrdered()) {
                        return false;
                    }
                }
                
                int pos = getAggregatedObjectPosition(element);
                int count = getContainingAggregationObjectsCount(element);
                
                if (mDirection == null) {
                    // The target position must lie inside the aggregation: with 5 objects, positions
                    // 0 to 4 pass and 5 fails.
                    if(mToPosition < 0 || mToPosition >= count) {
                        return false;
                    }
                }
                else {
                    switch (mDirection) {
                        case UP:
                            if (pos <= 0) {
                              return false;
                            }
                            break;
                            
                        case DOWN:
                            if (pos + 1 >= count) {
                                return false;
                            }
                            break;
                    }
                }
            }
            
            return true;
        }
        
        protected void doExecute () {
            // Eventing is queued for the root of the first element; all elements share one
            // aggregation and therefore one root.
            Root root = mElements.iterator().next().getRoot();
            
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        try {
                            doMove();
                        }
                        catch (MetamodelException e) {
                            throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
                        }
                    }
                },
                root
            );
        }

        /**
         * Elements are moved in the collection's iteration order, each with its index read just
         * before its own move, so earlier moves are taken into account. In position mode the
         * target index grows by one per element: moving the elements at indices 3 and 5 to
         * position 0 sends the first to index 0 and then the second to index 1, keeping their
         * order.
         */
        private void doMove () throws MetamodelException {
            ViewElement firstElement = mElements.iterator().next();
            // The aggregation is looked up again at execution time, so it reflects the model as it
            // is when the move runs.
            Object aggr = getContainingAggregation(firstElement);
            int insertPos = mToPosition > -1 ? mToPosition : -1;
            
            if (aggr instanceof ViewElementAggregation) {
                ViewElementAggregation unTypedAggr = (ViewElementAggregation)aggr;
                
                for (ViewElement element : mElements) {
                    int fromPos = unTypedAggr.getAggregatedObjectPosition(element);
                    int toPos;
                    
                    if (mDirection == null) {
                        toPos = insertPos++;
                    }
                    else {
                        switch (mDirection) {
                            case UP:
                                toPos = fromPos - 1;
                                break;
    
                            case DOWN:
                                toPos = fromPos + 1;
                                break;
                                
                            // Java requires toPos to be assigned on every path, so the default
                            // falls back to the position mode.
                            default:
                                toPos = insertPos++;
                        }
                    }
                    
                    unTypedAggr.moveAggregatedObject(fromPos, toPos);  
                }
            }
            else if (aggr instanceof Aggregation) {
                // Typed aggregations are reordered through the parent object that owns them. The
                // first element's parent stands for all elements, since they share the
                // aggregation.
                Aggregation typedAggr = (Aggregation)aggr;
                DevelopmentObject parent = firstElement.getParent();
                
                for (ViewElement element : mElements) {
                    int fromPos = parent.getObjectPosition(typedAggr, element);
                    int toPos;
                    
                    if (mDirection == null) {
                        toPos = insertPos++;
                    }
                    else {
                        switch (mDirection) {
                            case UP:
                                toPos = fromPos - 1;
                                break;
    
                            case DOWN:
                                toPos = fromPos + 1;
                                break;
                                
                            default:
                                toPos = insertPos++;
                        }
                    }
                    
                    parent.moveObject(typedAggr, fromPos, toPos);                    
                }
            }
        }        
        
    }

    /**
     * Attaches one element to a new parent, given as a ViewElement or a ViewElementAggregation, in
     * the aggregation named by a definition. It then places the element at a given index and
     * replaces its layout data.
     */
    private static final class DropAggregationService extends ViewElementRefactoringService {

        private final ViewElement mSourceElement;
        private int mToPosition = -1;
        private DevelopmentObject mTargetElement;
        private ViewElementAggregationDef mAggrDefn;
        
        private DropAggregationService (ViewElement element, DevelopmentObject targetElement, ViewElementAggregationDef aggrDefn, int atPosition) {
            
            super((View)element.getMDO());
            mSourceElement = element;
            mTargetElement = targetElement;           
            if(targetElement instanceof ViewElement)
                mToPosition = getAggregatedObjectPosition((ViewElement)targetElement);
            // mToPosition ends as atPosition, the index applied after the reparenting.
            mToPosition = atPosition;
            mAggrDefn = aggrDefn;
        }
            
        /**
         * Refuses root containers. Otherwise the element's current index must lie between 0 and
         * the count of its containing aggregation, so an element with an index below 0 is refused.
         */
        protected boolean prepare () {
            if (isRootContainer(mSourceElement)) {
                return false;
            }

            int pos = getAggregatedObjectPosition(mSourceElement);
            int count = getContainingAggregationObjectsCount(mSourceElement);
              
            if(!(pos < 0 || pos > count)) {
                return true;
            }
            return false;
        }  
 
        protected void doExecute () {
            Root root = mSourceElement.getRoot();
              
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        try {
                            doDrop();
                        }
                        catch (MetamodelException e) {
                            throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
                        }
                    }
                },
                root
            );
        }
        
        /**
         * Any failure, checked or not, reaches the caller as MMServiceException with the original
         * exception as its cause.
         */
        private void doDrop() throws MetamodelException {
            try {
                attachSourceToNewParent(mSourceElement, mTargetElement, mAggrDefn, mToPosition);
            } catch (Exception e) {
                throw new MMServiceException(this.getClass(), "doDrop", e.getMessage(), e); //$NON-NLS-1$
            }
            
        }

        /**
         * Moves the element to insertPos inside whatever aggregation now holds it, and a negative
         * insertPos means no move. A typed aggregation of single cardinality has only one slot, so
         * nothing is reordered there. MorphElementService also uses this method to put the new
         * element at the replaced element's index.
         */
        private static void moveSourceElementInTarget(ViewElement sourceElement, int insertPos) throws ReflectionException {
            if(insertPos <= -1)
                return;
            
            Object aggr = getContainingAggregation(sourceElement);
            
            if (aggr instanceof ViewElementAggregation) {
                ViewElementAggregation unTypedAggr = (ViewElementAggregation)aggr;
                int fromPos = unTypedAggr.getAggregatedObjectPosition(sourceElement);
                
                unTypedAggr.moveAggregatedObject(fromPos, insertPos);
            }
            else if (aggr instanceof Aggregation) {
                Aggregation typedAggr = (Aggregation)aggr;
                DevelopmentObject parent = sourceElement.getParent();
                
                if (typedAggr.getCardinality() == com.sap.ide.metamodel.general.metainfo.CardinalityEnum.SINGLE) {
                    return;
                }
                
                int fromPos = parent.getObjectPosition(typedAggr, sourceElement);
                
                parent.moveObject(typedAggr, fromPos, insertPos);                    
            }
            
        }

		/**
		 * Reparents sourceElement into newParent and then applies toPosition. Nothing happens
		 * without a definition, for a deleted source, or when the source is its own target. When
		 * the source already has newParent as its parent, only the reorder runs. Otherwise a
		 * refactoring request moves it, into newParent's typed aggregation of that name if there
		 * is one, or else into an untyped outgoing aggregation of newParent, which must then be a
		 * ViewElement. An IllegalArgumentException from setNewParent ends the method quietly,
		 * before the request is executed.
		 */
		private static void attachSourceToNewParent(ViewElement sourceElement, DevelopmentObject newParent, ViewElementAggregationDef aggrDef, int toPosition) throws Exception {
			if(aggrDef == null) {
				return;
			}
			if(sourceElement.isDeleted())
				return;
			if(sourceElement == newParent)
				// an element can't own itself
				return;
			
			Aggregation newAggr = getTypedAggregation(newParent, aggrDef.getName());
			RefactoringRequest request = null;
			Object container = null;

			boolean isOnlyMoveOperation = false;
			// Identity comparison: the same parent object makes this a reorder only, with no
			// refactoring request.
			if(sourceElement.getParent() == newParent) {
				isOnlyMoveOperation = true;
			}
			
			if(!isOnlyMoveOperation) {
				// The request is executed only after its new parent is set, so a refused target
				// leaves the model unchanged.
				request = sourceElement.getRoot().getMetamodel().createRefactoringRequest();
				RefactoringTask task = request.createRefactoringTask(sourceElement);
				try{
					if(newAggr != null) {
						/* target has a typed aggregation for the source */
						container = newParent;
						task.setNewParent(newParent, newAggr);
						
					} else {
						/* target is a ViewElement with an untyped aggregation that contains our source */
						ViewElementAggregation veAggr = ((ViewElement)newParent).getOutgoingAggregation(aggrDef.getName());
						// The untyped aggregation is created on demand and given aggrDef, so it
						// carries the definition it follows.
						if(veAggr == null) {
							veAggr = ((ViewElement)newParent).createOutgoingAggregation(aggrDef.getName());
							veAggr.setDefinition(aggrDef);
						}
						// The owner of the untyped aggregation is the container used for the
						// layout data below.
						container = veAggr.getOwner();
						task.setNewParent(veAggr);
					}
				} catch (IllegalArgumentException ex){
					return;
				}
				
				request.execute();
			}
			// Runs in both cases; in the move-only case this reorder is the whole operation.
			moveSourceElementInTarget(sourceElement, toPosition);
			
			// set default layoutdata definition for UIElement
			if(sourceElement instanceof UIElement && !isOnlyMoveOperation) {
				UIElement uiElement = (UIElement)sourceElement;
				// The old layout data is dropped. When the new container is a UIElementContainer,
				// new layout data is created of the kind named by the default data definition of
				// that container's layout. For an element named Button1 whose new container's
				// layout defaults to GridData, this creates GridData named Button1_layoutdata.
				if(uiElement.hasLayoutData()) {
					uiElement.getLayoutData().delete();
				}
				// Containers that are not a UIElementContainer get no new layout data; the old
				// data has already been deleted.
				if(!(container instanceof UIElementContainer)) {
					return;
				}
                ViewElementDefinition layoutDefinition = getViewElementDefinition(((UIElementContainer)container).getLayout());
                LayoutDataDefinition layoutDataDefinition = null;
                if(layoutDefinition instanceof LayoutDefinition){
                    layoutDataDefinition = ((LayoutDefinition)layoutDefinition).getDefaultDataDefinition();
                    // The data is created by matching the default data definition's name. Names
                    // other than GridData, FlowData and RasterData fall back to generic layout
                    // data, which still receives the definition.
                    if(layoutDataDefinition.getName().equals("GridData")) {
                        uiElement.createLayoutDataAsGridData(uiElement.getName() + "_layoutdata").setDefinition(layoutDataDefinition);
                    } else if(layoutDataDefinition.getName().equals("FlowData")) {
                        uiElement.createLayoutDataAsFlowData(uiElement.getName() + "_layoutdata").setDefinition(layoutDataDefinition);
                    } else if(layoutDataDefinition.getName().equals("RasterData")) {
                        uiElement.createLayoutDataAsRasterData(uiElement.getName() + "_layoutdata").setDefinition(layoutDataDefinition);
                    } else {
                        uiElement.createLayoutDataAsLayoutData(uiElement.getName() + "_layoutdata").setDefinition(layoutDataDefinition);
                    }
                }
    		}
		}
        
        public ViewElement getSourceElement() {
              return mSourceElement;
        }

        public DevelopmentObject getTargetElement() {
              return mTargetElement;
        }
        
        public int getToPosition() {
              return mToPosition;
        }
     }    
     
     /**
      * Convenience overload that matches by the name of sourceElement's definition.
      */
     public static ViewElementAggregationDef[] getAllTargetAggregationsToContainSourceUIElement(DevelopmentObject targetElement, ViewElement sourceElement) throws ReflectionException {
            return getAllTargetAggregationsToContainSourceUIElement(targetElement,
            		getViewElementDefinition(sourceElement).getName());
     }
     
     /**
      * Returns the aggregation definitions of targetElement that accept elements of the named
      * definition. For a ViewElement, every visible aggregation of its type is checked, and
      * deprecated ones (a non-zero getDeprecatedSince) are skipped. For a ViewElementAggregation,
      * only its own definition is checked, without the deprecation filter. A single-valued
      * aggregation (cardinality 1..1 or 0..1) is offered only while it is empty; multi-valued ones
      * are always offered. A null target gives an empty array, as does a target of any other kind.
      */
     public static ViewElementAggregationDef[] getAllTargetAggregationsToContainSourceUIElement(DevelopmentObject targetElement, 
            String sourceViewElementDefinition) throws ReflectionException {

        if(targetElement == null){
            return new ViewElementAggregationDef[0];
        }
         
        List<ViewElementAggregationDef> allArrgDef = new ArrayList<ViewElementAggregationDef>();
        ViewElementDefinition[] allDefinitions = getAllViewElementDefinitions(targetElement.getMetamodel());
        if(targetElement instanceof ViewElement) {
        	ViewElementDefinition definition = getViewElementDefinition((ViewElement)targetElement);
        	Map<String, ViewElementAggregationDef> allAggrsByName = getAllVisibleAggregationDefinitions(definition);
        	Set<String> set = allAggrsByName.keySet();
        	Iterator<String> iter = set.iterator();
        	while(iter.hasNext()) {
        		String aggrName = iter.next();
        		ViewElementAggregationDef aggrDef = allAggrsByName.get(aggrName);
        		// The source qualifies when one of these accepted definitions has exactly the
        		// requested name.
        		ViewElementDefinition[] mItems = getTargetDefinitions(allDefinitions, aggrDef);
                for (int i = 0; i < mItems.length; i++){
                    if (sourceViewElementDefinition.equals(mItems[i].getName()) && aggrDef.getDeprecatedSince() == 0) {
                        if( aggrDef.getCardinality() == CardinalityEnum._1_1 ||
                        	aggrDef.getCardinality() == CardinalityEnum._0_1) {
                        	ViewElement viewelement = null;
                        	if( targetElement instanceof ViewElement) {
                        		viewelement = (ViewElement)targetElement;
                        	} else if(targetElement instanceof ViewElementAggregation){
                        		viewelement = ((ViewElementAggregation)targetElement).getOwner();
                        	}
                        	// A single-valued slot can be held either by a typed aggregation of
                        	// the element or by an untyped outgoing aggregation, so whichever
                        	// exists is checked for emptiness.
                        	Aggregation aggr = getTypedAggregation(viewelement, aggrDef.getName());
                        	if(aggr != null) {
                        		DevelopmentObject obj =  viewelement.getAggregatedObject(aggr);
                        		if(obj == null) {
                        			allArrgDef.add(aggrDef);
                        		}
                        	} else {
	                        	ViewElementAggregation agg =  viewelement.getOutgoingAggregation(aggrDef.getName());
	                        	// A missing untyped aggregation counts as empty;
	                        	// attachSourceToNewParent creates it when an element is dropped
	                        	// there.
	                        	if( agg == null || agg.getAggregatedObjectCount() <= 0) {
	                        		allArrgDef.add(aggrDef);
	                        	}
                        	}
                        } else {
                        		allArrgDef.add(aggrDef);
                        }
                    }
                }
        	}
        	
        } else if (targetElement instanceof ViewElementAggregation){
			ViewElementAggregation aggr = (ViewElementAggregation) targetElement;
			ViewElementAggregationDef aggrDef = aggr.getDefinition();
			ViewElementDefinition[] mItems = getTargetDefinitions(allDefinitions, aggrDef);
            for (int i = 0; i < mItems.length; i++){
                if (sourceViewElementDefinition.equals(mItems[i].getName())) {
                    if( aggrDef.getCardinality() == CardinalityEnum._1_1 ||
                        aggrDef.getCardinality() == CardinalityEnum._0_1) {
                    	// The owner's outgoing aggregation of that name is looked up to test
                    	// whether the single slot is already taken.
                    	ViewElement viewelement = ((ViewElementAggregation)targetElement).getOwner();
                    	ViewElementAggregation agg =  viewelement.getOutgoingAggregation(aggrDef.getName());
                    	if( agg == null || agg.getAggregatedObjectCount() <= 0) {
                    		allArrgDef.add(aggrDef);
                    	}
                    } else {
                		allArrgDef.add(aggrDef);
                    }
                }
            }
        } 
      return allArrgDef.toArray(new ViewElementAggregationDef[allArrgDef.size()]);
    }
    
    /**
     * Moves elements into another aggregation and optionally reorders them there, by wrapping one
     * CompoundMMService built at construction; prepare and doExecute delegate to it.
     */
    private static final class MoveToAggregationService extends ViewElementRefactoringService {
        
        private IMMService mOperation;
        
        private MoveToAggregationService (Collection<ViewElement> elements, Object targetAggregation, int toPosition) {
            // Constructed from the first element's metamodel, because the objects to modify come
            // from the wrapped operation rather than from a single view.
            super(elements.iterator().next().getMetamodel());
            mOperation = createOperation(elements, targetAggregation, toPosition);
            
            // take over the MDOs affected by the wrapped operation
            addAffectedMDOs(mOperation.getAffectedObjects().getAffectedMDOs());
        }
        
        protected boolean prepare () {
            boolean canExecute = mOperation.canExecute();
            
            // The wrapped operation's message is copied so that callers of this service see why it
            // cannot run.
            if (!canExecute) {
                setErrorMessage(mOperation.getErrorMessage());
            }

            return canExecute;
        }
        
        protected void doExecute () {
            // The root is taken from the first affected MDO, which the constructor copied from the
            // wrapped operation.
            Root root = getAffectedObjects().getAffectedMDOs().getMDOs()[0].getRoot();
            
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        mOperation.execute();
                    }
                },
                root
            );
        }
        
        /**
         * An untyped target becomes the new parent itself, with no typed aggregation. A typed
         * target keeps the first element's parent as owner and moves the elements into that
         * Aggregation of it. When toPosition is 0 or more, a MoveInAggregationService for the same
         * elements follows the move in the compound, so they are placed from toPosition onward.
         */
        private static IMMService createOperation (Collection<ViewElement> elements, Object targetAggregation, int toPosition) {
            ViewElement firstElement = elements.iterator().next();
            
            Aggregation newAggregation = null;
            DevelopmentObject  newParent;
            
            if (targetAggregation instanceof ViewElementAggregation) {
                newParent = (ViewElementAggregation)targetAggregation;
            }
            else {
                newAggregation = (Aggregation)targetAggregation;
                newParent = firstElement.getParent();
            }
            
            CompoundMMService service = new CompoundMMService();
            DevelopmentObject[] objectsToMove = elements.toArray(new DevelopmentObject[elements.size()]);
            
            RefactoringService moveToService = RefactoringService.createMoveObjectsService(objectsToMove, newParent, newAggregation, false);
            service.add(moveToService);
            
            if (toPosition > -1) {
                ViewElementRefactoringService moveInService = createMoveInAggregationService(elements, toPosition);
                service.add(moveInService);
            }
            
            return service;
        }
        
    }
    
    /**
     * Replaces an element by a new element of another type under the same name and in the same
     * place. It carries over the children of aggregations both types share and the property values
     * both types define, then deletes the old element. Children in aggregations the new type lacks
     * are not carried over; the names of those aggregations that are visible are given by
     * getInvalidAggregationNames.
     */
    public static final class MorphElementService extends ViewElementRefactoringService {
        
        private final ViewElementDefinition mTargetType;
        private final ViewElement mElement;
        private final Map<String,List<ViewElement>> mValidChildren;
        /**
         * Names of visible aggregations that hold children on the old element but are not defined
         * for the new type. The set is filled once in the constructor and kept sorted by
         * StringComparator.
         */
        private final Collection<String> mInvalidAggregations;
        
        private MorphElementService (ViewElement element, ViewElementDefinition targetType) {
            // The objects to modify are those needed to create an element of targetType beside
            // element.
            super(ViewElementCreationService.getMDOsToModifyForElementCreation(element, targetType));
            mElement = element;
            mTargetType = targetType;
            
            mInvalidAggregations = new TreeSet<String>(StringComparator.INSTANCE); 
            mValidChildren = computeValidChildren(mElement, mTargetType, mInvalidAggregations);
        }
        
        public String[] getInvalidAggregationNames() {
            return mInvalidAggregations.toArray(new String[mInvalidAggregations.size()]);
        }
        
        /**
         * Always reports the morph as applicable; the rename and creation steps each check
         * canExecute inside doMorph.
         */
        protected boolean prepare () {
            return true;
        }
        
        protected void doExecute () {
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        try {
                            doMorph();
                        }
                        catch (MetamodelException e) {
                            throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
                        }
                    }
                },
                mElement.getRoot()
            );
        }
        
        /**
         * The rename frees the original name so the new element can take it. Moving the old
         * element into the view's ContextMenus aggregation detaches it from its parent, so the new
         * element can be created in the same containing aggregation and placed at the old index.
         * The property values are read at the start, before any step changes the element.
         */
        private void doMorph () throws MetamodelException {
            RefactoringService service;
            ViewElement parent = getParentViewElement(mElement);
            View view = (View)mElement.getMDO();
            String originalName = mElement.getName();
            // A free name for the old element, proposed from its current name within the view.
            String newName = ViewElementCreationService.getNameProposal(mElement.getName(), view);
            ViewElementAggregationDef containingAggrDef = getContainingAggregationDefinition(mElement); 
            Map<String, String> properties = computeValidProperties(mElement, mTargetType);
            
            //1. rename old element
            //2. move old element to the context menus of the view
            //3. create new element
            //4. default aggregation shift to new element
            
            //1.
            service = RefactoringService.createRenameObjectService(mElement, newName, false);
            if(service.canExecute())
                service.execute();
            
			//remember position
			int originalPosition = -1;
			// A root element has no parent ViewElement and so no index to restore; the value -1
			// makes the later reorder a no-op.
			if(parent != null) {
				originalPosition = getAggregatedObjectPosition(mElement);
			}
            
	        //2.
	        RefactoringRequest request = view.getMetamodel().createRefactoringRequest();
	        RefactoringTask task = request.createRefactoringTask(mElement);
	        
	        try {
	                // ContextMenus is a typed aggregation of the view's meta class, used here to
	                // hold the old element outside the UI tree.
	                Aggregation contextMenuAggr = view.getMetaClass().getAggregation("ContextMenus");
	                task.setNewParent(view, contextMenuAggr);
	        } catch (IllegalArgumentException ex){
	                // If the view refuses the move, the method ends here, after the rename has
	                // already run.
	                return;
	        }
	        
	        request.execute();
                        
            //3.
            ViewElementCreationService creationService = null;
            if(parent != null) {
                // The new element is created under the old parent, in the aggregation definition
                // that held the old element, with the original name.
                creationService = ViewElementCreationService.createCreateViewElementService(parent, originalName, mTargetType, containingAggrDef, true);
                if(creationService.canExecute())
                    creationService.execute();
                //restore the proper position of the old object that has been replaced by the new element
                ViewElementRefactoringService.DropAggregationService.moveSourceElementInTarget((ViewElement)creationService.getCreatedObject(), originalPosition);
            }
            else {
                // Without a parent ViewElement the old element was the root, so the new one is
                // created as the view's root element.
                creationService = ViewElementCreationService.createCreateRootElementService(view, originalName, mTargetType, true);
                if(creationService.canExecute())
                    creationService.execute();
            }
            
            ViewElement newElement = (ViewElement)creationService.getCreatedObject();
            
            //4.
            Map<String,ViewElementAggregationDef> targetAggrs = getAllVisibleAggregationDefinitions(getViewElementDefinition(newElement));
            // Definitions are compared by equality, so an aggregation counts as shared only when
            // both types have the same definition, not merely one with the same name.
            Map<String,ViewElementAggregationDef> sourceAggrs =  getAllVisibleAggregationDefinitions(getViewElementDefinition(mElement));
            
            //delete the default children of aggregations shared with the source first
            for (Iterator iterator = targetAggrs.keySet().iterator(); iterator.hasNext();) {
                    ViewElementAggregationDef targetAggr = targetAggrs.get(iterator.next());
                    // Aggregations that only the new type has keep whatever the creation service
                    // put in them.
                    if(!sourceAggrs.containsValue(targetAggr)) {
                          continue;
                    }
                    ViewElement[] elements = getAggregatedObjects(newElement, targetAggr.getName());
                    for (int i = 0; i < elements.length; i++) {
                          elements[i].delete();
                    }
            }
            
            //update the target aggregations before reattaching
            //shift aggregated elements of source UIElement to target
            targetAggrs = getAllVisibleAggregationDefinitions(getViewElementDefinition(newElement));
            for (Iterator iterator = targetAggrs.keySet().iterator(); iterator.hasNext();) {
                    ViewElementAggregationDef targetAggr = targetAggrs.get(iterator.next());
                    // The new element's typed aggregation of this name is the new parent slot;
                    // each child is moved by its own refactoring request.
                    Aggregation typedTargetAggr = getTypedAggregation(newElement, targetAggr.getName());
                    
                    //does the targetAggregation exist in the old element?
                    if(!targetAggr.equals(getAggregationDefinition(getViewElementDefinition(mElement), targetAggr.getName()))) {
                        continue;
                    }
                    // Children are taken from the old element by aggregation name and moved in
                    // their current order.
                    ViewElement[] elements = getAggregatedObjects(mElement, targetAggr.getName());
                    for (int i = 0; i < elements.length; i++) {
                        request = view.getMetamodel().createRefactoringRequest();
                        task = request.createRefactoringTask(elements[i]);
                        try {
                                task.setNewParent(newElement, typedTargetAggr);
                        } catch (IllegalArgumentException ex){
                                // A refused move stops the morph here; the old element stays in
                                // ContextMenus and is not deleted.
                                return;
                        }
                        request.execute();                               
                        
                    }
            }
            //copy attributes
            for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                String value = properties.get(key);
                // Each shared property is set through its own service, with the value read from
                // the old element at the start.
                ViewElementService setProperty = createSetPropertyValueService(key, newElement, value);
                setProperty.execute();
           }   
            
            // Deleted last, after its children and property values have been carried over to the
            // new element.
            mElement.delete();  
        }
        
        /**
         * Maps the name of every property that both types define, compared by definition equality,
         * to the old element's current value; getPropertyValue is called with false for each.
         */
        private Map<String,String> computeValidProperties (ViewElement element, ViewElementDefinition targetType) {
            Map<String,String> result = new HashMap<String, String>();
            ViewElementDefinition elementDef = getViewElementDefinition(element);
            Collection<AbstractViewElementPropertyDef> sourceProperties = getAllPropertyDefinitions(elementDef).values();
            Collection<AbstractViewElementPropertyDef> targetProperties = getAllPropertyDefinitions(targetType).values();
        
            for (AbstractViewElementPropertyDef property : sourceProperties) {
                if (!targetProperties.contains(property)) {
                  continue;
                }
              
                String value = getPropertyValue(element, property, false);
                result.put(property.getName(), value);
            }
            return result;  
        }

        /**
         * Returns the element's context bindings for the given property names, skipping names that
         * have no binding.
         */
        private List<UIElementContextBinding> computeValidContextBindings (ViewElement element, Collection<String> validPropertyNames) {
            // attached context bindings
            
            List<UIElementContextBinding> result = new ArrayList<UIElementContextBinding>();
            
            for (String propName : validPropertyNames) {
                UIElementContextBinding binding = element.getContextBinding(propName);
                
                if (binding != null) {
                    result.add(binding);
                }
            }
            
            return result;
        }
        
        /**
         * Returns the element's event bindings whose UI element event is defined for targetType;
         * bindings without a UI element event are skipped.
         */
        private List<UIElementEventBinding> computeValidEventBindings (ViewElement element, ViewElementDefinition targetType) {
            // event bindings
            
            List<UIElementEventBinding> result = new ArrayList<UIElementEventBinding>();
            Collection<FrameworkEvent> targetEvents = getAllEvents(targetType).values();
            UIElementEventBinding[] bindings = element.getEventBindings();
        
            for (UIElementEventBinding binding : bindings) {
                if (binding.hasUIElementEvent() && targetEvents.contains(binding.getUIElementEvent())) {
                    result.add(binding);
                }
            }
            
            return result;
        }
        
        /**
         * Groups the old element's children by source aggregation name, keeping only aggregations
         * whose definition the target type also has; aggregations without children are skipped.
         * Names of visible aggregations that hold children but are missing on the target go into
         * visibleInvalidAggregations when it is not null.
         */
        private Map<String,List<ViewElement>> computeValidChildren (ViewElement element, ViewElementDefinition targetType, Collection<String> visibleInvalidAggregations) {
            Map<String,List<ViewElement>> result = new HashMap<String,List<ViewElement>>();
            ViewElementDefinition elementDef = getViewElementDefinition(element);
            Map<String,ViewElementAggregationDef> sourceAggrs = getAllAggregationDefinitions(elementDef);
            Map<String,ViewElementAggregationDef> targetAggrs = getAllAggregationDefinitions(targetType);
            Set<String> sourceAggrNames = sourceAggrs.keySet();
            getAllAggregationDefinitions(targetType).keySet();
            
            for (String sourceAggrName : sourceAggrNames) {
                ViewElement[] objects = getAggregatedObjects(element, sourceAggrName);
                
                if(objects.length == 0) {
                    continue;
                }
                
                if (!targetAggrs.containsValue(sourceAggrs.get(sourceAggrName))) {
                    if (visibleInvalidAggregations != null && isVisibleAggregationDefinition(sourceAggrs.get(sourceAggrName))) {
                        visibleInvalidAggregations.add(sourceAggrName);     
                    }
                    continue;
                }
                
                List<ViewElement> elements = result.get(sourceAggrName);
                
                if (elements == null) {
                    elements = new ArrayList<ViewElement>(objects.length);
                    result.put(sourceAggrName, elements);    
                }
                
                elements.addAll(Arrays.asList(objects));
            }
            
            return result;
        }
        
    }
    
    /**
     * Creates a container of the target type where the first element sits, moves every element
     * into the container's Children aggregation, and then moves the container to the first
     * element's former index.
     */
    private static final class WrapWithContainerService extends ViewElementRefactoringService {
        
        private final ViewElementDefinition mTargetType;
        private final Collection<ViewElement> mElements;
        
        private WrapWithContainerService (Collection<ViewElement> elements, ViewElementDefinition targetType) {
            // The objects to modify are derived from the first element and the container type.
            super(ViewElementCreationService.getMDOsToModifyForElementCreation((DevelopmentObject)elements.iterator().next(), targetType));
            
            mElements = elements;
            mTargetType = targetType;
        }
        
        protected boolean prepare () {
            return true;
        }
        
        protected void doExecute () {
            MetamodelService.runWithQueuedEventing(
                new Runnable() {
                    public void run () {
                        try {
                            doWrap();
                        }
                        catch (MetamodelException e) {
                            throw new MMServiceException(getClass(), "doExecute", e.getMessage(), e);
                        }
                    }
                },
                mElements.iterator().next().getRoot()
            );
        }
        
        private void doWrap () throws MetamodelException {
            ViewElement firstElement = mElements.iterator().next();
            ViewElement parent = getParentViewElement(firstElement);
            // The first element's index is read before anything moves, so that the container can
            // later take that slot.
            int pos = getAggregatedObjectPosition(firstElement);
            ViewElementAggregationDef containingAggr = getContainingAggregationDefinition(firstElement);
            String newName = ViewElementCreationService.getNameProposal(mTargetType.getName(), (View)firstElement.getMDO());
            ViewElementCreationService creationService;
            
            // No containing aggregation means the first element is the view's root, so the
            // container is created as the root element.
            if(containingAggr == null) {
                creationService = ViewElementCreationService.createCreateRootElementService((View)firstElement.getMDO(), newName, mTargetType);
            } else {
                creationService = ViewElementCreationService.createCreateViewElementService(parent, newName, mTargetType, containingAggr);
            }
            
            creationService.execute();
                        
            ViewElement newElement = (ViewElement)creationService.getCreatedObject();
            // Recorded so callers can read the new container through getRefactoredElement.
            setRefactoredElement(newElement);
            
            // All elements go into the typed Children aggregation of the new container.
            Aggregation newAggr = getTypedAggregation(newElement, "Children");
            
            for (ViewElement element : mElements) {
                RefactoringRequest request = element.getRoot().getMetamodel().createRefactoringRequest();
                RefactoringTask task = request.createRefactoringTask(element);
                
                try {
                    task.setNewParent(newElement, newAggr);
                } catch (IllegalArgumentException ex){
                    // A refused move ends the wrap; elements moved before it stay in the
                    // container.
                    return;
                }
                
                request.execute();
            }
            
            // For example, a first element that was at index 2 puts the container at index 2 of
            // that aggregation. An index below 0 skips the reorder.
            if (pos > -1) {
                ViewElementRefactoringService moveService =
                    createMoveInAggregationService(Collections.singletonList(newElement), pos);
                
                if (moveService.canExecute()) {
                    moveService.execute();
                }
            }
        }        
        
    }
    
}
