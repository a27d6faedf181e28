package com.sap.ide.mmservices.wdbase.framework;

import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a definition and then its chain of super classes, nearest first. When the starting
 * definition is included it is returned once before any super class; remove is not supported.
 */
public final class DefinitionSuperClassIterator implements Iterator<FrameworkObjectDefinition> {

  // -- Private Fields ------------------------------------------------------

  /** The starting definition, which is only returned by the first call to <code>next()</code>. */
  private FrameworkObjectDefinition mStartingDef;

  /** The current definition. */
  private FrameworkObjectDefinition mCurrentDef;
  
  // -- Constructor ---------------------------------------------------------
  
  /**
   * Creates a new <code>DefinitionSuperClassIterator</code> object.
   * @param definition The start definition.
   * @param includeStartingDef True if the starting definition should be included in the iteration.
   */
  public DefinitionSuperClassIterator(FrameworkObjectDefinition definition, boolean includeStartingDef) {

    // A null start would make hasNext fail later, so it is rejected here instead.
    if(definition == null) {
      throw new IllegalArgumentException("Definition must not be null");
    }
    
    mCurrentDef = definition;

    // Leaving mStartingDef null when not included makes the first next() go straight to the super
    // class.
    if(includeStartingDef) {
      mStartingDef = definition;
    }
    
  }
  
  // -- Iterator implementation ---------------------------------------------
  
  /**
   * @return  Checks if another iteration is possible
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    // A pending starting definition counts as one more element even if it has no super class.
    return mStartingDef != null || mCurrentDef.hasSuperClass();
  }

  /**
   * Returns the next super class.
   * @return The new supertype.
   * @throws NoSuchElementException If current class has no super class.
   * @see java.util.Iterator#next()
   */
  public FrameworkObjectDefinition next() {
    // If included, the initial next returns the definition set
    // in the constructor.
    FrameworkObjectDefinition superClass;

    // mStartingDef is cleared after its one use, so every later call follows the super class
    // chain.
    if(mStartingDef != null) {
      superClass = mStartingDef;
      mStartingDef = null;
    } else {
      // Otherwise look for the next superclass
      superClass = mCurrentDef.getSuperClass();
      // Guards a next() call made without hasNext(), as the Iterator contract requires
      // NoSuchElementException.
      if (superClass == null) {
        throw new NoSuchElementException("No super class available for " +
            mCurrentDef.getName());
      }

    }
    // Advancing mCurrentDef is what moves the walk one level up the hierarchy.
    mCurrentDef = superClass;
    return mCurrentDef;
  }

  /**
   * @throws UnsupportedOperationException.
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    throw new UnsupportedOperationException();
  }
  
}
