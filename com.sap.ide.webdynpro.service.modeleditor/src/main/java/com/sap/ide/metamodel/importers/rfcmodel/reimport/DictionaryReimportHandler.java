/*
 * Runs the simple-type and structure reimport of a dictionary as one step. The constructor builds
 * one handler for each, giving both the same two dictionary roots, package, logical name and
 * import log. reImport runs the simple-type handler before the structure handler. The delta
 * getters join the two handlers' results, with simple-type deltas first and structure deltas after
 * them.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.importers.ImportLog;

import java.util.ArrayList;

public class DictionaryReimportHandler {
    private DtDictionaryRoot mFirstDictionaryRoot;
    private DtDictionaryRoot mSecondDictionaryRoot;
    private String mDictionaryPackage;
    private String mLogicalDicationaryName;
    private SimpleTypeReimportHandler mSimpleTypeReimportHandler;
    private StructureReimportHandler mStructureReimportHandler;
    private ImportLog mImportLog;

    public DictionaryReimportHandler(DtDictionaryRoot firstDictionaryRoot, 
        DtDictionaryRoot secondDictionaryRoot, String dictionaryPackage, String logicalDicationaryName, ImportLog importLog) {
        
        mFirstDictionaryRoot = firstDictionaryRoot;
        mSecondDictionaryRoot = secondDictionaryRoot;
        mDictionaryPackage = dictionaryPackage;
        mLogicalDicationaryName = logicalDicationaryName;
        mSimpleTypeReimportHandler = new SimpleTypeReimportHandler(firstDictionaryRoot, 
            secondDictionaryRoot, dictionaryPackage, mLogicalDicationaryName, importLog);
        mStructureReimportHandler = new StructureReimportHandler(firstDictionaryRoot, 
            secondDictionaryRoot, dictionaryPackage, mLogicalDicationaryName, importLog);    
        mImportLog = importLog;  
    }
    
    /**
     * Both handlers receive the same shouldApply flag; their results are not inspected, so the
     * return value is always true.
     */
    public boolean reImport(boolean shouldApply) {
        
        mSimpleTypeReimportHandler.reImport(shouldApply);
               
        mStructureReimportHandler.reImport(shouldApply);             
        
        return true;
    }
    /**
     * Returns a new array, and an empty array rather than null when there are no deltas. For
     * example, 2 simple-type and 3 structure deltas give five elements, with the structure deltas
     * at indexes 2 to 4.
     */
    public MetamodelDelta[] getDeltas() {
        
        ArrayList simpleTypeDeltas = mSimpleTypeReimportHandler.getDeltas();        
        ArrayList structureDeltas = mStructureReimportHandler.getDeltas();        
        
        ArrayList dictionaryDeltas = new ArrayList();
        
        for(int i = 0; i < simpleTypeDeltas.size(); i++) {
            dictionaryDeltas.add(simpleTypeDeltas.get(i));
        }        

        for(int i = 0; i < structureDeltas.size(); i++) {
            dictionaryDeltas.add(structureDeltas.get(i));
        }        
        if(dictionaryDeltas.size() > 0)
           return (MetamodelDelta[])dictionaryDeltas.toArray(new MetamodelDelta[dictionaryDeltas.size()]);
       else 
           return new MetamodelDelta[] {};
    }
    
    /**
     * Same order as getDeltas, but returned as a new raw list that callers may change without
     * affecting the handlers' own lists.
     */
    public ArrayList getDeltasAsList() {
        
        ArrayList simpleTypeDeltas = mSimpleTypeReimportHandler.getDeltas();        
        ArrayList structureDeltas = mStructureReimportHandler.getDeltas();        
        
        ArrayList dictionaryDeltas = new ArrayList();
        
        for(int i = 0; i < simpleTypeDeltas.size(); i++) {
            dictionaryDeltas.add(simpleTypeDeltas.get(i));
        }        

        for(int i = 0; i < structureDeltas.size(); i++) {
            dictionaryDeltas.add(structureDeltas.get(i));
        }        

        return dictionaryDeltas;
    }
}
