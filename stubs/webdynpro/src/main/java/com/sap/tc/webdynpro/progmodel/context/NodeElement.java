// Stand-in for the Web Dynpro runtime's context implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.context;

import com.sap.tc.webdynpro.progmodel.api.IWDNodeElement;
import com.sap.tc.webdynpro.progmodel.gci.IGCIAttributeInfo;
import com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo;

/** Base of the generated context element classes, whose typed attributes override the generic access below. */
public class NodeElement implements IWDNodeElement {
  protected NodeElement(IGCINodeInfo info) {
  }

  /** The info of this element's node, which gives its attributes' infos. */
  protected IGCINodeInfo wdGetNodeInfoGCI() {
    // Throws UnsupportedOperationException in this stub, whereas the Web Dynpro runtime returns
    // the element's node info.
    throw new UnsupportedOperationException();
  }

  /** Tells the runtime that the attribute has changed. */
  protected void changed(IGCIAttributeInfo info) {
    // Throws here too, whereas the runtime records the change of the attribute.
    throw new UnsupportedOperationException();
  }

  protected void changed(int attributeIndex) {
    throw new UnsupportedOperationException();
  }

  /**
   * This and each typed getter and setter below throw UnsupportedOperationException in this stub,
   * whereas the Web Dynpro runtime reads or stores the attribute's value in the element.
   */
  protected Object wdGetObject(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetObject(IGCIAttributeInfo info, Object value) {
    throw new UnsupportedOperationException();
  }

  protected String wdGetString(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetString(IGCIAttributeInfo info, String value) {
    throw new UnsupportedOperationException();
  }

  protected int wdGetInt(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetInt(IGCIAttributeInfo info, int value) {
    throw new UnsupportedOperationException();
  }

  protected boolean wdGetBoolean(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetBoolean(IGCIAttributeInfo info, boolean value) {
    throw new UnsupportedOperationException();
  }

  protected char wdGetChar(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetChar(IGCIAttributeInfo info, char value) {
    throw new UnsupportedOperationException();
  }

  protected byte wdGetByte(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetByte(IGCIAttributeInfo info, byte value) {
    throw new UnsupportedOperationException();
  }

  protected short wdGetShort(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetShort(IGCIAttributeInfo info, short value) {
    throw new UnsupportedOperationException();
  }

  protected long wdGetLong(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetLong(IGCIAttributeInfo info, long value) {
    throw new UnsupportedOperationException();
  }

  protected float wdGetFloat(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetFloat(IGCIAttributeInfo info, float value) {
    throw new UnsupportedOperationException();
  }

  protected double wdGetDouble(IGCIAttributeInfo info) {
    throw new UnsupportedOperationException();
  }

  protected void wdSetDouble(IGCIAttributeInfo info, double value) {
    throw new UnsupportedOperationException();
  }
}
