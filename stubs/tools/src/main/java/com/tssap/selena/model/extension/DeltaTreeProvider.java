/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives the changes of its model since it was asked last.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.ModelDeltaNode;

public interface DeltaTreeProvider {

  ModelDeltaNode getModelChanges();
}
