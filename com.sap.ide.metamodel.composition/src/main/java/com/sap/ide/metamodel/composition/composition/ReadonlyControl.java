/*
 * A SimpleControl subtype that adds nothing; Hyperlink, ImageLoader, PlainText and ProgressBar
 * extend it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ReadonlyControl extends SimpleControl{

}
