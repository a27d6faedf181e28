/*
 * A RangeControl subtype adding no members, handled separately by visitDatePicker.
 */
package com.sap.ide.metamodel.composition.composition;

public interface DatePicker extends RangeControl {

}
