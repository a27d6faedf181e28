package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.io.OutputStreamWriter;

/**
 * A Main Development Objects is any top level object of the metamodel,
 * i.e. this is an object that exists as a file on the Filesystem.
 */
public interface MainDevelopmentObject extends DevelopmentObject
{           
    //basic stuff...
    
    /** 
     * Unique name of this Main Development Object.
     * 
     * @return Name of this MDO.
     */
    public String getName();
    
    /** 
     * Logical package of this MDO in the metamodel.
     * It describes the name of the module where this MDO is embedded.
     * 
     * @return the logical package.
     */
    public String getPackage();

    
    /**
     * Unique identification of an MDO. This identification is a string that consists
     * of the MDO's Package, Name and MDOEnum.
     * It identifies the MDO within the system's boundaries.
     * 
     * @return the qualified name.
     */
    public String getQualifiedName();

    /**
     * Return the filesystem path where this MDO is stored to. If this MDO is not 
     * on a filesystem, an exception is thrown.
     * 
     * @return the path of the MDO
     */
    public String getAbsolutePath();

    
    /**
     * Returns the TextPool for this MDO.  
     * This object can be used to get and set translatable texts of this object.
     * If this MDO doesnt support translatable texts this returns always null.
     * 
     * @return the TextPool.
     */
    public TextPool getTextPool();

        
    /**
     * Returns the master language of the MDO.
     * If this MDO doesnt support translatable texts this returns always null.
     * 
     * @return the master language.
     */
    public String getMasterLanguage();
    
    
    /**
     * Export this MDO to a filesystem directory.
     * The file will be created in the filesystem if it doesn't exist yet.
     * If the path is invalid or a file can not be created, a SaveException will be
     * thrown.
     * If a file already exists, it will be overwritten. It will <b>not</b> be merged.
     * 
     * @param path - the path to the directory where the MDO will be save.
     */
    public void exportToFilesystem(String path) throws SaveException;

    /**
     * Exports this MDO into the given Writer.
     * Contrary to exportToFilesystem() no package structure will be preserved,
     * it's just the contents of the model.
     *
     * @param writer - the writer where the MDO contents will be written to
     */
    public void exportToWriter(OutputStreamWriter writer) throws SaveException;
        
    
    //eventing stuff...

    /**
     * Some MDOs are composed as tree (or even as directed graph) containing children MDOs (such as exits or documentation).
     * There are cases when listening to events propagated from children to this mdo is necessary or spared up to the root. 
     * This is mostly the case for atomicity of commands.
     * If parent knows about changes only when a child changed itself (if a connected child event was fired)
     * it's not possible to react on mdo changes in a proper manner and to implement undo. If user interface requests a list of 
     * all commands, the list can only consist of commands known at the time of parent invalidation.
     * But in the case of a deeper hierarchy when a parent's child marks its parent as dirty and that parent marks 
     * the mdo itself as dirty, this propagation always points upwards. The mdo itself knows nothing about changes 
     * originated at the parent's side 
     * and the ui is aware of a first level children changes (i.e. those of the observed object), which should be enough. 
     * For the ui to work properly, it doesn't have to know about children's internal structure and changes: 
     * The ui should execute all the commands generated in a first step and then to rebuild generatedMdo
     * and generatedMDOsOfChildren arrays a second step.
     * Instead of still observing and handling any changes, ui may uninstall listeners/cleanup from deep inside mdo children levels 
     * to a first level children and to install listeners after childrens registration (on ui's side). 
     * This call should be issued immediately after attachObserver(), thus the method should be used with caution.
     * 
     * 
     * 
     * @param observer
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer);
    
    /**
     * @see this#attachChildrenObserver(DevelopmentObjectObserver)
     * @param observer
     * @param eventMask
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask);
    
    /**
     * Detaches an observer attached before.
     */
    public void detachChildrenObserver(DevelopmentObjectObserver observer);

    /**
     * detight all observers found on the children. Usually called on root level causing all children to detach previously attached
     * observers.
     */
    public void detachAllChildrenObservers();

    /**
     * Add an annotation with the specified key and value to this Main Development Object.
     * If there is already an annotation with the given key, it will be overwritten.
     * Annotations will be persisted with the Main Development Object. They will not be part of the metamodel. The Key should
     * be namespaced to avoid clashes, i.e. it should be prefixed with the class name of the tool, using it.
     *
     * @param key the key of the annotation.
     * @param value the value for putting into the annotation.
     */
    public void addAnnotation(String key, String value);

    /**
     * Remove the annotation with the specified key. If there is none, then nothing is done.
     */
    public void removeAnnotation(String key);

    /**
     * Get the annotation with the given key from the Main Development Object.
     *
     * @param key the key of the annotation.
     */
    public MetamodelAnnotation getAnnotation(String key);

    /**
     * Get all annotations of this Main Development Object.
     *
     * @return the array of annotations. If no annotation is attached, the array is empty.
     */
    public MetamodelAnnotation[] getAnnotations();


    
    /**
     * Checks if this Main Development Object need to be committed or is it consistent with its 
     * source (i.e. the filesystem).
     * 
     * @return true if there are uncommited changes, false otherwise.
     */
    public boolean needsCommit();
    
    /**
     * Get the version of the metamodel API this MDO was written or changed.
     * This can be used to resolve upward/downward compatibility problems.
     *
     * @return the version of the metamodel API
     */
    public int getVersion();

}
