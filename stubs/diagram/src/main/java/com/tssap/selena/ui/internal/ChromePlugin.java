/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): hands out the property marshalers by value class name (RGB, Point, Dimension, Rectangle: comma-separated integers).
 */
package com.tssap.selena.ui.internal;

import com.tssap.selena.ui.IPropertyMarshaler;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;

public class ChromePlugin {

  private static final ChromePlugin INSTANCE = new ChromePlugin();

  private final Map marshalers = new HashMap();

  private ChromePlugin() {
    marshalers.put(RGB.class.getName(), new IntsMarshaler(3) {
      Object make(int[] v) { return new RGB(v[0], v[1], v[2]); }
      int[] parts(Object o) { RGB c = (RGB) o; return new int[] {c.red, c.green, c.blue}; }
    });
    marshalers.put(Point.class.getName(), new IntsMarshaler(2) {
      Object make(int[] v) { return new Point(v[0], v[1]); }
      int[] parts(Object o) { Point p = (Point) o; return new int[] {p.x, p.y}; }
    });
    marshalers.put(Dimension.class.getName(), new IntsMarshaler(2) {
      Object make(int[] v) { return new Dimension(v[0], v[1]); }
      int[] parts(Object o) { Dimension d = (Dimension) o; return new int[] {d.width, d.height}; }
    });
    marshalers.put(Rectangle.class.getName(), new IntsMarshaler(4) {
      Object make(int[] v) { return new Rectangle(v[0], v[1], v[2], v[3]); }
      int[] parts(Object o) { Rectangle r = (Rectangle) o; return new int[] {r.x, r.y, r.width, r.height}; }
    });
  }

  public static ChromePlugin getInstance() {
    return INSTANCE;
  }

  /** The marshaler for values of the named class, or null. */
  public IPropertyMarshaler getPropertyMarshaler(String className) {
    return (IPropertyMarshaler) marshalers.get(className);
  }

  private abstract static class IntsMarshaler implements IPropertyMarshaler {

    private final int count;

    IntsMarshaler(int count) {
      this.count = count;
    }

    abstract Object make(int[] values);

    abstract int[] parts(Object value);

    public String marshal(Object value) {
      if (value == null) return null;
      StringBuffer b = new StringBuffer();
      int[] p = parts(value);
      for (int i = 0; i < p.length; i++) {
        if (i > 0) b.append(',');
        b.append(p[i]);
      }
      return b.toString();
    }

    public Object unmarshal(String text) {
      if (text == null) return null;
      StringTokenizer t = new StringTokenizer(text, ", ");
      if (t.countTokens() != count) throw new IllegalArgumentException("not " + count + " integers: " + text);
      int[] v = new int[count];
      for (int i = 0; i < count; i++) v[i] = Integer.parseInt(t.nextToken());
      return make(v);
    }
  }
}
