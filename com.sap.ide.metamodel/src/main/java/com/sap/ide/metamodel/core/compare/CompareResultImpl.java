/*
 * Collects metamodel deltas in the order they are added and applies or reverts them as a group.
 * addDelta and merge append to one list, and applyAllDeltas and revertAllDeltas walk that list
 * from first to last. Each pass touches only deltas whose applied flag says they need it, so a
 * repeated call skips work already done.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;

import java.util.ArrayList;
import java.util.Iterator;

public class CompareResultImpl implements CompareResult {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  private ArrayList mDeltas;                                       // MetamodelDelta
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public CompareResultImpl() {
    mDeltas = new ArrayList();
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of CompareResult ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public boolean isEmpty() {
    return mDeltas.isEmpty();
  }
  
  /**
   * Builds a new array on each call, so changing the array leaves the list alone, though the delta
   * objects in it are the same ones.
   */
  public MetamodelDelta[] getDeltas() {
    return (MetamodelDelta[]) mDeltas.toArray(new MetamodelDelta[mDeltas.size()]);
  }
  
  // For internal use ...
  public void addDelta(MetamodelDelta delta) {
    mDeltas.add(delta);
  }

  /**
   * If a delta throws, the loop stops: earlier deltas stay applied, later ones are untouched, and
   * a second call continues with those not yet applied.
   */
  public void applyAllDeltas() throws MetamodelException {
    Iterator it = mDeltas.iterator();
    while (it.hasNext()) {
      MetamodelDelta lDelta = (MetamodelDelta) it.next();
      if (!lDelta.isApplied()) {
        lDelta.apply();
      }
    }
  }

  /**
   * Reverts in the same first-to-last order used for applying.
   */
  public void revertAllDeltas() throws MetamodelException {
    Iterator it = mDeltas.iterator();
    while (it.hasNext()) {                                                                                                          
      MetamodelDelta lDelta = (MetamodelDelta) it.next();
      if (lDelta.isApplied()) {
        lDelta.revert();
      }
    }    
  }

  public void merge(CompareResult resultToMerge) {
    // Whatever objects the other result's getDeltas returns are appended after the existing deltas
    // as they are.
    MetamodelDelta[] deltas = resultToMerge.getDeltas();
    for (int i = 0; i < deltas.length; i++) {
      addDelta(deltas[i]);
    }
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of Object ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    String lResult = new String();
    Iterator it = mDeltas.iterator();
    while (it.hasNext()) {
      MetamodelDelta lDelta = (MetamodelDelta) it.next();
      // An empty result gives an empty string; otherwise each delta's text is followed by a
      // newline.
      lResult += lDelta.toString() + "\n";
    }
    return lResult;
  }
}
