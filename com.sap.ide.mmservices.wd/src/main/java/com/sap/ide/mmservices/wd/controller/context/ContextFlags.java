/*
 * Packs a context element's kind and its qualifiers into one int bit mask, with static testers
 * that each check one bit or a group of bits. Kind bits run from 1 << 1 to 1 << 7 and qualifier
 * bits from 1 << 8 to 1 << 13; bit 0 is never used. getTypeFlag turns a Web Dynpro development
 * object enum value into its kind bit. toString builds a readable dump through toStringBuffer and
 * then trims the trailing separator.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;

public class ContextFlags {
  /**
   * Kind bits: isNode tests the first four as a group and isAttribute tests the last three, so a
   * mask holding TYPE_VALUE_NODE (4) makes isNode true and isAttribute false.
   */
  public static final int TYPE_UNIVERSAL_NODE    = 1 << 1;
  public static final int TYPE_VALUE_NODE        = 1 << 2;
  public static final int TYPE_MODEL_NODE        = 1 << 3;
  public static final int TYPE_RECURSION_NODE    = 1 << 4;
  public static final int TYPE_UNIVERSAL_ATTRIBUTE = 1 << 5;
  public static final int TYPE_VALUE_ATTRIBUTE   = 1 << 6;
  public static final int TYPE_MODEL_ATTRIBUTE   = 1 << 7;
  
  /**
   * Qualifier bits are independent of the kind bits and are combined with OR; for example,
   * TYPE_VALUE_NODE | MAPPED is 4 | 512 = 516.
   */
  public static final int ROOT_NODE              = 1 << 8;
  public static final int MAPPED                 = 1 << 9;
  public static final int INPUT                  = 1 << 10;
  public static final int CALCULATED             = 1 << 11;
  public static final int IMPLEMENTING           = 1 << 12;
  public static final int DEPRECATED             = 1 << 13;
  
  public static boolean isUniversalNode(int flags) {
    return (flags & TYPE_UNIVERSAL_NODE) != 0;
  }
    
  public static boolean isValueNode(int flags) {
    return (flags & TYPE_VALUE_NODE) != 0;
  }

  public static boolean isModelNode(int flags) {
    return (flags & TYPE_MODEL_NODE) != 0;
  }

  public static boolean isRecursionNode(int flags) {
    return (flags & TYPE_RECURSION_NODE) != 0;
  }

  /**
   * True as soon as any of the four node kind bits is set; for flags 516, isValueNode already
   * gives true.
   */
  public static boolean isNode(int flags) {
    return isUniversalNode(flags) || isValueNode(flags)
        || isModelNode(flags) || isRecursionNode(flags);
  }

  public static boolean isUniversalAttribute(int flags) {
    return (flags & TYPE_UNIVERSAL_ATTRIBUTE) != 0;
  }

  public static boolean isValueAttribute(int flags) {
    return (flags & TYPE_VALUE_ATTRIBUTE) != 0;
  }

  public static boolean isModelAttribute(int flags) {
    return (flags & TYPE_MODEL_ATTRIBUTE) != 0;
  }

  /**
   * True if any attribute kind bit (32, 64 or 128) is set, regardless of node bits in the same
   * mask.
   */
  public static boolean isAttribute(int flags) {
    return isUniversalAttribute(flags) 
      || isModelAttribute(flags) || isValueAttribute(flags);
  }
  
  /**
   * Compares the argument by identity against seven enum constants; the plain CONTEXTNODE and
   * CONTEXTATTRIBUTE map to the universal kinds. Any other value, including null, reaches the
   * IllegalArgumentException.
   */
  public static int getTypeFlag(WebDynproDevelopmentObjectEnum type) {
    if (WebDynproDevelopmentObjectEnum.CONTEXTNODE == type)
        return TYPE_UNIVERSAL_NODE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTMODELNODE == type)
        return TYPE_MODEL_NODE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTVALUENODE == type)
        return TYPE_VALUE_NODE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTRECURSIONNODE == type)
        return TYPE_RECURSION_NODE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTATTRIBUTE == type)
        return TYPE_UNIVERSAL_ATTRIBUTE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTMODELATTRIBUTE == type)
        return TYPE_MODEL_ATTRIBUTE;
    if (WebDynproDevelopmentObjectEnum.CONTEXTVALUEATTRIBUTE == type)
        return TYPE_VALUE_ATTRIBUTE;
      
    throw new IllegalArgumentException("Unknown context element type: " + type);
  }
  
  public static boolean isRootNode(int flags) {
    return (flags & ROOT_NODE) != 0;
  }
  
  public static boolean isMapped(int flags) {
    return (flags & MAPPED) != 0;
  }
  
  public static boolean isInput(int flags) {
    return (flags & INPUT) != 0;
  }
  
  public static boolean isCalculated(int flags) {
    return (flags & CALCULATED) != 0;
  }
  
  public static boolean isImplementing(int flags) {
    return (flags & IMPLEMENTING) != 0;
  }
  
  public static boolean isDeprecated(int flags) {
    return (flags & DEPRECATED) != 0;
  }

  /**
   * Every fragment from toStringBuffer ends in a two-character separator ("\n\t" or ", "), so
   * cutting two characters removes only the last one. For example, 516 yields "Value
   * node\n\tmapped, " and this returns "Value node\n\tmapped". Flags 0 give an empty buffer, which
   * the length check leaves untouched.
   */
  public static String toString(int flags) {
    StringBuffer sb = toStringBuffer(flags);
    int len = sb.length();
    if (len > 2) {
      sb.setLength(len - 2);
    }
    return sb.toString();
  }
  
  /**
   * Appends one fragment per set bit in a fixed order: kind lines first, each followed by a
   * newline and tab, then qualifiers, each followed by a comma and space.
   */
  protected static StringBuffer toStringBuffer(int flags) {
    StringBuffer sb = new StringBuffer();
    if (isUniversalNode(flags)) {
      sb.append("Universal node\n\t");
    }
    
    if (isValueNode(flags)) {
      sb.append("Value node\n\t");
    }
    
    if (isModelNode(flags)) {
      sb.append("Model node\n\t");
    }
    
    if (isRecursionNode(flags)) {
      sb.append("Recursion node\n\t");
    }
    
    if (isUniversalAttribute(flags)) {
      sb.append("Universal attribute\n\t");
    }
    
    if (isValueAttribute(flags)) {
      sb.append("Value attribute\n\t");
    }
    
    if (isModelAttribute(flags)) {
      sb.append("Model attribute\n\t");
    }
    
    if (isRootNode(flags)) {
      sb.append("root, ");
    }
    
    if (isMapped(flags)) {
      sb.append("mapped, ");
    }
    
    if (isInput(flags)) {
      sb.append("input, ");
    }
    
    if (isCalculated(flags)) {
      sb.append("calculated, ");
    }
    
    if (isImplementing(flags)) {
      sb.append("implementing, ");
    }
    
    if (isDeprecated(flags)) {
      sb.append("deprecated, ");
    }
    return sb;
  }
  
  /**
   * Instances are not needed because every member is static; the constructor is protected, so only
   * subclasses or same-package code can call it.
   */
  protected ContextFlags() {
    // only static access
  }
}
