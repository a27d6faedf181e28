// Stand-in for the Web Dynpro runtime's context implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.context;

import com.sap.tc.webdynpro.progmodel.gci.IGCIAttributeInfo;

/** An attribute of an element that is mapped to an attribute elsewhere than in the node its element maps to. */
public class MappedAttribute {
  /**
   * Keeps neither argument, and every accessor throws, unlike the runtime, which reads and writes
   * the attribute mapped to.
   */
  public MappedAttribute(IGCIAttributeInfo info, NodeElement element) {
  }

  public Object getObject() {
    throw new UnsupportedOperationException();
  }

  public void setObject(Object value) {
    throw new UnsupportedOperationException();
  }

  public String getString() {
    throw new UnsupportedOperationException();
  }

  public void setString(String value) {
    throw new UnsupportedOperationException();
  }

  public int getInt() {
    throw new UnsupportedOperationException();
  }

  public void setInt(int value) {
    throw new UnsupportedOperationException();
  }

  public boolean getBoolean() {
    throw new UnsupportedOperationException();
  }

  public void setBoolean(boolean value) {
    throw new UnsupportedOperationException();
  }

  public char getChar() {
    throw new UnsupportedOperationException();
  }

  public void setChar(char value) {
    throw new UnsupportedOperationException();
  }

  public byte getByte() {
    throw new UnsupportedOperationException();
  }

  public void setByte(byte value) {
    throw new UnsupportedOperationException();
  }

  public short getShort() {
    throw new UnsupportedOperationException();
  }

  public void setShort(short value) {
    throw new UnsupportedOperationException();
  }

  public long getLong() {
    throw new UnsupportedOperationException();
  }

  public void setLong(long value) {
    throw new UnsupportedOperationException();
  }

  public float getFloat() {
    throw new UnsupportedOperationException();
  }

  public void setFloat(float value) {
    throw new UnsupportedOperationException();
  }

  public double getDouble() {
    throw new UnsupportedOperationException();
  }

  public void setDouble(double value) {
    throw new UnsupportedOperationException();
  }
}
