/*
 * Collects the repository objects that a set of metamodel deltas and their model would touch, then
 * asks the repository whether all of them can be written. The batch checkWritability call resets a
 * static list and adds the model's own object. It then routes each delta through type dispatch: a
 * delta yields its source's main development object and, for aggregation deletes, the deleted main
 * object. Each of these goes to a model, model class, simple type or structure lookup, and the
 * result lands in the shared list, which the final repository call reads. Other helpers turn a
 * delta's type, name and change kind into strings for display.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.mmservices.dd.general.repos.SimpleTypeRepositoryManager;
import com.sap.ide.mmservices.dd.general.repos.StructureRepositoryManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.compare.AggregationDelta;
import com.sap.ide.metamodel.general.compare.AggregationNegativeDelta;
import com.sap.ide.metamodel.general.compare.AggregationPositiveDelta;
import com.sap.ide.metamodel.general.compare.AssociationDelta;
import com.sap.ide.metamodel.general.compare.AssociationNegativeDelta;
import com.sap.ide.metamodel.general.compare.AssociationPositiveDelta;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.compare.RelationOrderingDelta;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassRepositoryManager;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;

/**
 * All members except addCheckOutMessageToLog are static, so the collected list is shared by every
 * caller of the class.
 */
public class DTRIntegrator {
              
    // contains the list of repository objects that has to be modified
    private static MMRepositoryObjectList mRepositoryObjectList = null;

    // check out relevant objects
     public static boolean checkWritability(Object[] deltas, Model model) {
         // A fresh list per batch call drops objects gathered by earlier calls. It must exist
         // before any adder runs, because addToObjectsToBeModified ignores additions while the
         // list is null.
         mRepositoryObjectList = new MMRepositoryObjectList();        
         // The model is added before the deltas are looked at, so even an empty deltas array still
         // checks the model's own object.
         checkWritabilityForModel(model);

         // Each delta is handled on its own so that one failure is logged and the remaining deltas
         // are still collected; null entries return at once in the single-object overload.
         for(int i = 0; i < deltas.length; i++) {
             try {
                 checkWritability(deltas[i]);
             }
             catch(Exception e) {       
                 // The log message names the main development object that owns the delta's source;
                 // null entries produce no message.
                 if (null != deltas[i]) {
                     MetamodelDelta d = (MetamodelDelta)deltas[i];

                     // The class passed as the logging origin is loaded by name on first use and
                     // cached in dtrIntegratorClass for later messages.
                     ServiceModelEditorPlugin.internalError(
                         (dtrIntegratorClass == null ? (dtrIntegratorClass = loadClass("com.sap.ide.metamodel.importers.rfcmodel.reimport.DTRIntegrator")) : dtrIntegratorClass),
                         "checkWritability",
                         "Failed to check-out object" + d.getSourceObject().getMDO().getName(), e, false); 
                 }
             }
         }
                    
         // process check out, if required
         try {
             // Returns false when the repository reports that the objects are not writable.
             // If this call throws, the error is logged and the method returns false.
             if(!RepositoryServices.checkWriteability(mRepositoryObjectList.getRepositoryObjects()))
                 return false;  
         } catch(Exception e) {
             ServiceModelEditorPlugin.internalError(
                 (dtrIntegratorClass == null ? (dtrIntegratorClass = loadClass("com.sap.ide.metamodel.importers.rfcmodel.reimport.DTRIntegrator")) : dtrIntegratorClass),
                 "checkWritability",
                 "Failed to check-out object" + e.getMessage(), e, false);	
             // A repository error and a negative answer both yield false, so callers cannot tell
             // the two apart from the result.
             return false;
         }
         return true;
    }
     /**
      * Single-object overload: it dispatches on the runtime type and ignores objects of any other
      * type without adding an entry. The instanceof checks run in order, so the first matching
      * type decides which lookup runs.
      */
     public static void checkWritability(Object objectToBeChecked) {
         try {
             if (null == objectToBeChecked) {
                 return;
             }

             // collect the repository objects depending on the kind of object
             if (objectToBeChecked instanceof DtSimpleType) {
                 checkWritabilityForSimpleTypes((DtSimpleType) objectToBeChecked);
             } else if (objectToBeChecked instanceof DtStructure) {
                 checkWritabilityForStructures((DtStructure) objectToBeChecked);
             } else if(objectToBeChecked instanceof Model) {
                 checkWritabilityForModel((Model)objectToBeChecked);
             } else if(objectToBeChecked instanceof com.sap.ide.metamodel.webdynpro.model.ModelClass) {
                 checkWritabilityForModelClass((com.sap.ide.metamodel.webdynpro.model.ModelClass)objectToBeChecked);
             } else if(objectToBeChecked instanceof MetamodelDelta) {
                 MetamodelDelta delta = (MetamodelDelta)objectToBeChecked;

                 // For a non-null delta the helper always returns a two-slot array, so both
                 // indexes exist; either slot may be null, which the adder skips.
                 Object[] objects = getObjectsToBeCheckedOut(delta);
                 addToObjectsToBeCheckedOut(objects[0]);
                 addToObjectsToBeCheckedOut(objects[1]);
             } 
         } catch(Exception e) {
             // Every exception is logged here, so the caller's catch block for a single delta
             // is only reached by errors thrown outside this try.
             ServiceModelEditorPlugin.internalError(
                 (dtrIntegratorClass == null ? (dtrIntegratorClass = loadClass("com.sap.ide.metamodel.importers.rfcmodel.reimport.DTRIntegrator")) : dtrIntegratorClass),
                 "checkWritability",
                 "Failed to check-out object" + e.getMessage(), e, false);
         }
     }


     /**
      * Looks up the model's repository object, passing true for the flag that
      * checkWritabilityForDO calls includeAllLanguageFiles, and adds it when found. The result is
      * always true, so it says nothing about writability.
      */
     public static boolean checkWritabilityForModel(Model model) {
         MMRepositoryObject ro = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), true));
         if (null != ro) {
             addToObjectsToBeModified(ro);
         }
         return true;
     }
     /**
      * Same as the model case but through the model class repository manager; always returns true.
      */
     public static boolean checkWritabilityForModelClass(ModelClass modelClass) {
         MMRepositoryObject ro = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(modelClass, MMRepositoryObject.getProjectLocation(modelClass), true));
         if (null != ro) {
             addToObjectsToBeModified(ro);
         }
         return true;
     }
     /**
      * @return always true
      */
     public static boolean checkWritabilityForSimpleTypes(DtSimpleType simpleType) {

         MMRepositoryObject ro = null;  
         // The simple type is treated as a main development object whose text pool owner, cast to
         // Model, is added first. A failing owner lookup is swallowed so that the type's own
         // object is still added below.
         MainDevelopmentObject owner = ((MainDevelopmentObject)simpleType).getTextPool().getOwner();
         if (null != owner) {
             try {
                 ro = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject((Model) owner, MMRepositoryObject.getProjectLocation(owner), true));
             } catch (Exception e) {
                 ro = null;
             }
             if (null != ro) {
                 addToObjectsToBeModified(ro);
             }
         }
         ro = MMRepositoryObject.valueOf(SimpleTypeRepositoryManager.getRepositoryObject(simpleType, MMRepositoryObject.getProjectLocation(simpleType), true));
         if (null != ro) {
             addToObjectsToBeModified(ro);
         }
         return true;
     }
     /**
      * @return always true
      */
     public static boolean checkWritabilityForStructures(DtStructure structure) {
         // The structure's main development object, cast to Model, is added first, with lookup
         // failures swallowed. The structure itself is then looked up as a DtGeneralStructure and
         // added.
         MainDevelopmentObject parent = ((DevelopmentObject) structure).getMDO();
         MMRepositoryObject ro = null;
         if (null != parent) {
             try {
                 ro = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject((Model) parent, MMRepositoryObject.getProjectLocation(parent), true));
             } catch (Exception e) {
                 ro = null;
             }
             if (null != ro) {
                 addToObjectsToBeModified(ro);
             }
         } 
         ro = MMRepositoryObject.valueOf(StructureRepositoryManager.getRepositoryObject((DtGeneralStructure)structure, MMRepositoryObject.getProjectLocation((DtGeneralStructure)structure), true));
         if (null != ro) {
             addToObjectsToBeModified(ro);
         }
         return true;
     }

     /**
      * Checks one object at once instead of collecting it: builds a one-element array from the
      * model repository lookup and returns the repository's verdict. It leaves the shared list
      * untouched, and any exception is printed and gives false.
      */
     public static boolean checkWritabilityForDO(DevelopmentObject developmentObject, boolean includeAllLanguageFiles) {
         try {
                MMRepositoryObject[] roArray = new MMRepositoryObject[] {MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject((Model) developmentObject, MMRepositoryObject.getProjectLocation(developmentObject), includeAllLanguageFiles))};
                if(!RepositoryServices.checkWriteability(roArray))
                    return false;
                return true;
            } catch(Exception e) {
                    e.printStackTrace();
            }

            return false;
     }


    /**
     * Returns the enum text of the object a delta is about: the deleted, created, removed or
     * referenced object for the four aggregation and association kinds, otherwise the delta's
     * source object. The checks run in order and the first matching type wins.
     */
    public static String getTypeOfObject(MetamodelDelta delta) {
        if (delta instanceof AggregationNegativeDelta) {
            return ((AggregationNegativeDelta)delta).getObjectToDelete().getDevelopmentObjectEnum().toString();
        }
        else if (delta instanceof AggregationPositiveDelta) {
            return ((AggregationPositiveDelta)delta).getObjectToCreate().getDevelopmentObjectEnum().toString();
        }
        else if (delta instanceof AssociationNegativeDelta) {
            return ((AssociationNegativeDelta)delta).getObjectToRemove().getDevelopmentObjectEnum().toString();
        }
        else if (delta instanceof AssociationPositiveDelta) {
            return ((AssociationPositiveDelta)delta).getObjectToReference().getDevelopmentObjectEnum().toString();
        }  
        else if (delta instanceof PropertyDelta) {
            return delta.getSourceObject().getDevelopmentObjectEnum().toString();
        }
        else if (delta instanceof RelationOrderingDelta) {
            return delta.getSourceObject().getDevelopmentObjectEnum().toString();
        }
        else if (delta instanceof MetamodelDelta) {
            return delta.getSourceObject().getDevelopmentObjectEnum().toString();
        }
        return delta.getSourceObject().getDevelopmentObjectEnum().toString();
    }
    
    /**
     * Chooses the object the same way as getTypeOfObject and returns that object's name.
     */
    public static String getObjectName(MetamodelDelta delta) {
        if (delta instanceof AggregationNegativeDelta) {
            return ((MetamodelObject)((AggregationNegativeDelta)delta).getObjectToDelete()).getName();
        }
        else if (delta instanceof AggregationPositiveDelta) {
            return ((MetamodelObject)((AggregationPositiveDelta)delta).getObjectToCreate()).getName();
        }
        else if (delta instanceof AssociationNegativeDelta) {
            return ((MetamodelObject)((AssociationNegativeDelta)delta).getObjectToRemove()).getName();
        }
        else if (delta instanceof AssociationPositiveDelta) {
            return ((MetamodelObject)((AssociationPositiveDelta)delta).getObjectToReference()).getName();
        }  
        else if (delta instanceof PropertyDelta) {
            return ((MetamodelObject)((PropertyDelta) delta).getSourceObject()).getName();
        }
        else if (delta instanceof RelationOrderingDelta) {
            return ((MetamodelObject)((RelationOrderingDelta) delta).getSourceObject()).getName();
        }
        else if (delta instanceof MetamodelDelta) {
            return ((MetamodelObject)delta.getSourceObject()).getName();
        }
        return ((MetamodelObject)delta.getSourceObject()).getName();
    }

    /**
     * Maps a delta to a display label. For example, an AggregationPositiveDelta yields "New",
     * while any kind not listed first, including property and ordering changes, falls through to
     * "Modified".
     */
    public static String getModificationType(MetamodelDelta delta) {
        if (delta instanceof AggregationNegativeDelta) {
            return "Deleted";
        }
        else if (delta instanceof AggregationPositiveDelta) {
            return "New";
        }
        else if (delta instanceof AssociationNegativeDelta) {
            return "Removed reference";
        }
        else if (delta instanceof AssociationPositiveDelta) {
            return "New reference";
        }  
        else if (delta instanceof PropertyDelta) {
            return "Modified";
        }
        else if (delta instanceof AssociationDelta) {
            return "Modified";
        }
        else if (delta instanceof MetamodelDelta) {
            return "Modified";
        }
        else if (delta instanceof RelationOrderingDelta) {
            return "Modified";
        }
        return "Modified";
    }
            
    /**
     * Does nothing until the first batch call has created the list.
     */
    public static void addToObjectsToBeModified(MMRepositoryObject objToBeAdded) {
        if (null == mRepositoryObjectList) {
            return;
        }
        mRepositoryObjectList.addRepositoryObject(objToBeAdded);
    }

    public void addCheckOutMessageToLog(MetamodelDelta dr) {        
    }

    /**
     * Slot 0 holds the main development object of the delta's source; if fetching it throws, the
     * error is logged and the slot stays null. Slot 1 is filled only when an aggregation delta's
     * deleted object is itself a main development object, so such a delete also checks the removed
     * object.
     */
    private static Object [] getObjectsToBeCheckedOut(MetamodelDelta delta) {
        if (null == delta) {
            return null;
        }
        Object[] objectsToBeCheckedOut = new Object[2];

        try {
            objectsToBeCheckedOut[0] = delta.getSourceObject().getMDO();
        }
        catch(Exception e) {
            ServiceModelEditorPlugin.internalError(
                (dtrIntegratorClass == null ? (dtrIntegratorClass = loadClass("com.sap.ide.metamodel.importers.rfcmodel.reimport.DTRIntegrator")) : dtrIntegratorClass),
                "getObjectsToBeCheckedOut",
        		e.getMessage(), e, false);
        }

        // get deleted object
        if(delta instanceof AggregationNegativeDelta && ((AggregationNegativeDelta)delta).getObjectToDelete() instanceof MainDevelopmentObject)
            objectsToBeCheckedOut[1] = ((AggregationNegativeDelta)delta).getObjectToDelete();
        if(delta instanceof AggregationDelta && ((AggregationDelta)delta).getObjectToDelete() instanceof MainDevelopmentObject)
            objectsToBeCheckedOut[1] = ((AggregationDelta)delta).getObjectToDelete();
        return objectsToBeCheckedOut;
    }
    
    /**
     * Routes an object to the matching lookup. Anything that is not a model, model class, simple
     * type or structure is only printed to standard output and adds nothing, so its writability is
     * never checked.
     */
    private static void addToObjectsToBeCheckedOut(Object objectToBeAdded) {
        if (null != objectToBeAdded) {
            // check out model, model class, simple types and structures
            if (objectToBeAdded instanceof Model) {
                // check out model 
                checkWritabilityForModel((Model)objectToBeAdded);
            } else if (objectToBeAdded instanceof ModelClass) {
                checkWritabilityForModelClass((ModelClass)objectToBeAdded);
            } else if (objectToBeAdded instanceof DtSimpleType) {
                checkWritabilityForSimpleTypes((DtSimpleType) objectToBeAdded);
            } else if (objectToBeAdded instanceof DtStructure) {
                checkWritabilityForStructures((DtStructure) objectToBeAdded);
            } else {
                System.out.println("Source object not found" + objectToBeAdded.toString());
            }
        }
    }
    /**
     * Cached class used as the origin in every internalError call; it is filled lazily by
     * loadClass.
     */
    static Class dtrIntegratorClass;
    /**
     * Resolves the class by name and turns a ClassNotFoundException into NoClassDefFoundError, so
     * callers need not declare a checked exception.
     */
    static Class loadClass(String className) {
    try {
            return java.lang.Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
