/*
 * Implements MainDevelopmentObject with every method throwing UnsupportedOperationException, so an
 * instance fits wherever an MDO is expected but any call on it fails at run time. It holds no
 * state and no method calls another, so there is no call order to keep. The exception is
 * unchecked, so callers that catch only the declared ReflectionException, SaveException,
 * ValidationException or DeleteException will see it pass their handlers.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.CompareModeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelAnnotation;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.exception.ValidationException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;

import java.io.OutputStreamWriter;
import java.util.Comparator;

public class MainDevelopmentObjectImpl implements MainDevelopmentObject {
  public String getName() {
    throw new UnsupportedOperationException();
  }

  public String getPackage() {
    throw new UnsupportedOperationException();
  }

  public String getQualifiedName() {
    throw new UnsupportedOperationException();
  }

  public String getAbsolutePath() {
    throw new UnsupportedOperationException();
  }

  /**
   * ExternalSaveService.saveLanguage and saveTranslations cast this result to TextPoolProxy; for
   * this class they fail here, before any cast or write.
   */
  public TextPool getTextPool() {
    throw new UnsupportedOperationException();
  }

  /**
   * saveTranslations reads the master language to build each LanguageState, so it cannot get that
   * far for this object.
   */
  public String getMasterLanguage() {
    throw new UnsupportedOperationException();
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    throw new UnsupportedOperationException();
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
    throw new UnsupportedOperationException();
  }

  public void detachChildrenObserver(DevelopmentObjectObserver observer) {
    throw new UnsupportedOperationException();
  }

  public void detachAllChildrenObservers() {
    throw new UnsupportedOperationException();
  }

  public boolean isEqualTo(DevelopmentObject object) {
    throw new UnsupportedOperationException();
  }

  public boolean isEqualTo(DevelopmentObject object, CompareModeEnum mode) {
    throw new UnsupportedOperationException();
  }

  /**
   * The Translations constructor reads the key so it can look the MDO up later, so building
   * Translations for this object fails at once.
   */
  public DevelopmentObjectKey getKey() {
    throw new UnsupportedOperationException();
  }

  public MetamodelIterator iterator() {
    throw new UnsupportedOperationException();
  }

  public boolean isValid() {
    throw new UnsupportedOperationException();
  }

  public boolean isNew() {
    throw new UnsupportedOperationException();
  }

  public boolean isModified() {
    throw new UnsupportedOperationException();
  }

  public boolean isDeleted() {
    throw new UnsupportedOperationException();
  }

  /**
   * An iteration that tests isMDO first, such as LanguageRepairService.getAffectedMDOs, stops with
   * this exception instead of skipping the object.
   */
  public boolean isMDO() {
    throw new UnsupportedOperationException();
  }

  /**
   * saveTranslations needs the root to pick a LanguageMarshaller, so translations of this object
   * cannot be marshalled.
   */
  public Root getRoot() {
    throw new UnsupportedOperationException();
  }

  public boolean isReadOnly() {
    throw new UnsupportedOperationException();
  }

  public MainDevelopmentObject getMDO() {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getParent() {
    throw new UnsupportedOperationException();
  }

  /**
   * validate and validateAll both fail on the call itself, so a caller that collects problems gets
   * an exception instead of an empty array.
   */
  public void validate() throws ValidationException {
    throw new UnsupportedOperationException();
  }

  public ValidationException[] validateAll() {
    throw new UnsupportedOperationException();
  }

  /**
   * DeleteException is declared but never thrown, so a catch of DeleteException does not intercept
   * this failure.
   */
  public void delete() throws DeleteException {
    throw new UnsupportedOperationException();
  }

  public MDOAccessProblem[] checkForDelete() {
    throw new UnsupportedOperationException();
  }

  public boolean canDelete() {
    throw new UnsupportedOperationException();
  }

  /**
   * No observer is registered; the argument and any event mask are never read, and every attach
   * and detach overload fails the same way.
   */
  public void attachObserver(DevelopmentObjectObserver observer) {
    throw new UnsupportedOperationException();
  }

  public void attachObserver(DevelopmentObjectObserver observer, int eventMask) {
    throw new UnsupportedOperationException();
  }

  public void detachObserver(DevelopmentObjectObserver observer) {
    throw new UnsupportedOperationException();
  }

  public void detachAllObservers() {
    throw new UnsupportedOperationException();
  }

  /**
   * No event reaches any observer.
   */
  public void fireUserEvent(MetamodelUserEvent event) {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    throw new UnsupportedOperationException();
  }

  public boolean originatesInArchive() {
    throw new UnsupportedOperationException();
  }

  public boolean originatesInDefaultSourcePath() {
    throw new UnsupportedOperationException();
  }

  public String getArchivePath() {
    throw new UnsupportedOperationException();
  }

  public RefactoringHistoryEntry[] getRefactoringHistory() {
    throw new UnsupportedOperationException();
  }

  /**
   * The reflective accessors declare ReflectionException but never throw it; failure always comes
   * as UnsupportedOperationException.
   */
  public Object getProperty(Property property) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void setProperty(Property property, Object value) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String name) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name,
      SourcePathIdentifier sourcePathIdentifier) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String name, int position)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAssociatedObject(Association association) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getAssociatedObjects(Association association) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void addToAssociation(Association association, DevelopmentObject object) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void addToAssociation(Association association, DevelopmentObject object, int position)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void removeFromAssociation(Association association, DevelopmentObject object) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void removeFromAssociation(Association association, int position) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void clearAssociation(Association association) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getObject(Relation relation) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getObjects(Relation relation) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getObject(Relation relation, int position) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public void moveObject(Relation relation, int fromPosition, int toPosition) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public int getObjectPosition(Relation relation, DevelopmentObject object) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  /**
   * ExternalSaveService.saveMDO and the Translations constructor both begin with this call, so
   * neither can persist or wrap this object.
   */
  public Metamodel getMetamodel() {
    throw new UnsupportedOperationException();
  }

  public MetaClass getMetaClass() {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String _package, String name)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String _package,
      String name) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass type, String _package,
      String name, SourcePathIdentifier sourcePathIdentifier) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public int getObjectCount(Relation relation) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  /**
   * The visitor is never invoked, and the same holds for traverse and for both iterator methods.
   */
  public void accept(MetamodelVisitor visitor) {
    throw new UnsupportedOperationException();
  }

  public MetamodelIterator iterator(TraverseModeEnum traverseMode) {
    throw new UnsupportedOperationException();
  }

  public void traverse(MetamodelVisitor visitor, TraverseModeEnum traverseMode) {
    throw new UnsupportedOperationException();
  }

  /**
   * Nothing is written to the source path, and the declared SaveException is never raised.
   */
  public void exportToFilesystem(String sourcePath) throws SaveException {
    throw new UnsupportedOperationException();
  }

  /**
   * No CompareResult is produced; every compareTo overload fails whatever flags it is given.
   */
  public CompareResult compareTo(DevelopmentObject object) {
    throw new UnsupportedOperationException();
  }

  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    throw new UnsupportedOperationException();
  }

  /**
   * No annotation is stored, so getAnnotation and getAnnotations have nothing to return and throw
   * as well.
   */
  public void addAnnotation(String key, String value) {
    throw new UnsupportedOperationException();
  }

  public MetamodelAnnotation getAnnotation(String key) {
    throw new UnsupportedOperationException();
  }

  public MetamodelAnnotation[] getAnnotations() {
    throw new UnsupportedOperationException();
  }

  public void removeAnnotation(String key) {
    throw new UnsupportedOperationException();
  }

  public Aggregation getContainingAggregation() {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String name, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAssociatedObject(Association association, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getAggregatedObject(Aggregation aggregation, String _package, String name,
      boolean includeUnresolvables) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public CompareResult compareTo(DevelopmentObject object, boolean includeChildren, boolean includeAssociations,
      boolean includeUnresolvables) {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getAssociatedObjects(Association association, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getObject(Relation relation, boolean includeUnresolvables) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject getObject(Relation relation, int position, boolean includeUnresolvables)
      throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public DevelopmentObject[] getObjects(Relation relation, boolean includeUnresolvables) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

  public boolean isEqualTo(DevelopmentObject object, boolean includeChildren, boolean includeAssociations,
      boolean includeUnresolvables) {
    throw new UnsupportedOperationException();
  }

  public int getObjectCount(Relation relation, boolean includeUnresolvables) throws ReflectionException {
    throw new UnsupportedOperationException();
  }

public boolean isExternal() {
  throw new UnsupportedOperationException();
}

public boolean isOutdated() {
  throw new UnsupportedOperationException();
}

public TranslatableText getPropertyAsTranslatableText(Property property)
    throws ReflectionException {
  throw new UnsupportedOperationException();
}

public boolean needsCommit() {
  throw new UnsupportedOperationException();
}

public CompareResult compareTo(
    com.sap.ide.metamodel.general.DevelopmentObject object,
    boolean includeChildren,
    boolean includeAssociations,
    boolean includeUnresolvables,
    boolean createOrDeleteMDOs) {
  throw new UnsupportedOperationException();
}

/**
 * No version is reported; callers get the exception, not a default value.
 */
public int getVersion() {
  throw new UnsupportedOperationException();
}

/**
 * Ordering fails whenever this object's compareTo is invoked, for example while sorting a
 * collection that holds it.
 */
public int compareTo(Object o) {
  throw new UnsupportedOperationException();
}

/**
 * The comparator is never called, so no order is applied to the relation.
 */
public void sortObjects(Relation relation, Comparator comparator) throws ReflectionException {
  throw new UnsupportedOperationException();
}

public boolean isDefault(Property property) throws ReflectionException {
  throw new UnsupportedOperationException();
}
}
