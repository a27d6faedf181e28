package com.sap.ide.metamodel.general.compare;

/**
 * This class is a <code>PropertyDelta</code> representing
 * a property of an instance of a <code>DevelopmentObject</code>
 * which is translatable. The <it>old</it> value
 * is in this case the value before translation
 * and the <it>new</it> value is the value in source language.
 * 
 */
public interface TranslatablePropertyDelta extends PropertyDelta {
  // only inherits PropertyDelta
}
