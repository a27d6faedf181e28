/*
 * Converts MdApi values into repository and Java forms: qualified names, two kinds of cardinality
 * enum, and locale strings in both directions. The two locale conversions share a small
 * hash-indexed cache with one slot array per direction. Each slot holds only the most recent
 * mapping whose hash falls there, so a colliding locale overwrites it. Every lookup checks
 * equality before trusting a slot, so an overwritten slot only costs a recomputation.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;

import java.util.Locale;

/**
 * Class provides helper methods for the MdApi adapter protocol.
 *
 */
public class MdApiUtils {

  /**
   * Cache for MdApi <-> Java locale mapping to avoid repeated locale mapping.
   */
  private static final class LocaleMapping {
    /**
     * The size must stay a power of two because the index is hashCode() & (size - 1). With 16, a
     * hash of 37 lands in slot 37 & 15 = 5, and negative hashes still give an index from 0 to 15.
     */
    private static final int LOCALE_CACHE_ARRAY_SIZE = 16;
    private static final LocaleMapping[] mdApiToJavaLocales = new LocaleMapping[LOCALE_CACHE_ARRAY_SIZE];
    private static final LocaleMapping[] javaToMdApiLocales = new LocaleMapping[LOCALE_CACHE_ARRAY_SIZE];

    public final Locale javaLocale;
    public final String mdApiLocale;

    /**
     * Writes are synchronized, but the readers below are not. They read a single reference to an
     * object whose fields are final, so they see either an old mapping or a fully built new one.
     */
    public static synchronized LocaleMapping storeMapping(String mdApiLocale, Locale javaLocale) {
      LocaleMapping mapping = new LocaleMapping(mdApiLocale, javaLocale);
      int mdApiIndex = mdApiLocale.hashCode() & (LOCALE_CACHE_ARRAY_SIZE - 1);
      int javaIndex = javaLocale.hashCode() & (LOCALE_CACHE_ARRAY_SIZE - 1);
      // One mapping object fills one slot in each direction, so a conversion made one way is also
      // cached for the reverse lookup.
      mdApiToJavaLocales[mdApiIndex] = mapping;
      javaToMdApiLocales[javaIndex] = mapping;
      return mapping;
    }

    public static LocaleMapping getCachedForHash(Locale javaLocale) {
      int javaIndex = javaLocale.hashCode() & (LOCALE_CACHE_ARRAY_SIZE - 1);
      return javaToMdApiLocales[javaIndex];
    }
    public static LocaleMapping getCachedForHash(String mdApiLocale) {
      int mdApiIndex = mdApiLocale.hashCode() & (LOCALE_CACHE_ARRAY_SIZE - 1);
      return mdApiToJavaLocales[mdApiIndex];
    }
    private LocaleMapping(String mdApiLocale, Locale javaLocale) {
      this.mdApiLocale = mdApiLocale;
      this.javaLocale = javaLocale;
    }
  }

  /**
   * Builds a qualified name of the MDO.
   * @param mdo MDO for to build name for
   * @return builds the qualified name
   */
  public static String getQualifiedName(MainDevelopmentObject mdo) {
    if (mdo == null) {
      return null;
    }
    return StringUtil.getQualifiedClassName(mdo.getPackage(), mdo.getName());
  }

  /**
   * Compute cmi cardinality from MdApi cardinality.
   */
  public static CMICardinality determineCardinality(CardinalityEnum cardinality) {
    // Only SINGLE and MULTIPLE are mapped. SINGLE becomes ZERO_TO_ONE, never ONE, and any other
    // value, including null, is rejected.
    if (CardinalityEnum.SINGLE.equals(cardinality)) {
      return CMICardinality.ZERO_TO_ONE;
    }
    if (CardinalityEnum.MULTIPLE.equals(cardinality)) {
      return CMICardinality.MANY;
    }
    throw new IllegalArgumentException(cardinality + " is not a valid cardinality");
  }

  /**
   * Compute cmi cardinality from MdApi cardinality.
   */
  public static CMICardinality determineCardinality(com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum cardinality) {
    // This overload covers the Web Dynpro enum, mapping each of the four cardinalities to its CMI
    // counterpart; anything else throws.
    if (com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum._0_1.equals(cardinality)) {
      return CMICardinality.ZERO_TO_ONE;
    }
    if (com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum._0_N.equals(cardinality)) {
      return CMICardinality.MANY;
    }
    if (com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum._1_1.equals(cardinality)) {
      return CMICardinality.ONE;
    }
    if (com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum._1_N.equals(cardinality)) {
      return CMICardinality.ONE_TO_MANY;
    }
    throw new IllegalArgumentException(cardinality + " is not a valid cardinality");
  }

  /**
   * Determine MdApi locale string from Java locale reference.
   * @param javaLocale Java locale to convert to MdApi locale string
   * @return MdApi locale string
   */
  public static String getMdApiLocale(Locale javaLocale) {
    // A null locale maps to an empty string and is not cached.
    if (javaLocale == null) {
      return "";
    }
    LocaleMapping mapping = LocaleMapping.getCachedForHash(javaLocale);
    // The locale is recomputed when the slot is empty or holds a different locale that shares its
    // hash slot.
    if (mapping == null || !javaLocale.equals(mapping.javaLocale)) {
      String langage = javaLocale.getLanguage();
      String localeString = javaLocale.toString();
      String mdApiLocale;
      // Java reports the languages he, yi and id with the codes iw, ji and in, so those codes are
      // replaced while country and variant are kept. For example, Locale("iw", "IL") prints as
      // iw_IL and becomes he_IL.
      if ("iw".equals(langage)) {
        mdApiLocale = replaceLanguageInLocaleString("he", localeString);
      }
      else if ("ji".equals(langage)) {
        mdApiLocale = replaceLanguageInLocaleString("yi", localeString);
      }
      else if ("in".equals(langage)) {
        mdApiLocale = replaceLanguageInLocaleString("id", localeString);
      }
      else {
        mdApiLocale = localeString;
      }
      mapping = LocaleMapping.storeMapping(mdApiLocale, javaLocale);
    }
    return mapping.mdApiLocale;
  }

  private static String replaceLanguageInLocaleString(String language, String localeString) {
    // Without an underscore the string is a bare language and becomes just the replacement code.
    // Otherwise the suffix starting at the first underscore is kept, so in_ID becomes id_ID.
    int index = localeString.indexOf('_');
    if (index < 0) {
      return language;
    }
    StringBuilder builder = new StringBuilder(localeString.length()); // no need for instance synchronization
    builder.append(language);
    builder.append(localeString.substring(index));
    return builder.toString();
  }

  /**
   * Determine Java locale reference from MdApi locale string.
   * @param mdApiLocale MdApi locale string
   * @return Java locale
   */
  public static Locale getJavaLocale(String mdApiLocale) {
    if (mdApiLocale == null) {
      throw new IllegalArgumentException("mdApilocale must not be null");
    }
    LocaleMapping mapping = LocaleMapping.getCachedForHash(mdApiLocale);
    if (mapping == null || !mdApiLocale.equals(mapping.mdApiLocale)) {
      String language;
      String remainder;
      // Splits at the first underscore for the language, then splits the rest at its first
      // underscore into country and variant. For example, de_DE_X gives de, DE and X, while en
      // gives en with an empty country and variant.
      int lIndex = mdApiLocale.indexOf('_');
      if (lIndex != -1) {
        language = mdApiLocale.substring(0, lIndex);
        remainder = mdApiLocale.substring(lIndex + 1);
      }
      else {
        language = mdApiLocale;
        remainder = "";
      }
      String country;
      String variant;
      int cIndex = remainder.indexOf('_');
      if (cIndex != -1) {
        country = remainder.substring(0, cIndex);
        variant = remainder.substring(cIndex + 1);
      }
      else {
        country = remainder;
        variant = "";
      }
      Locale javaLocale = new Locale(language, country, variant);
      // Caching the pair also serves later getMdApiLocale calls for the resulting Java locale.
      mapping = LocaleMapping.storeMapping(mdApiLocale, javaLocale);
    }

    return mapping.javaLocale;
  }

}
