package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.i18n.LanguageStateEnum;
import com.sap.ide.metamodel.general.i18n.TextStateEnum;
import com.sap.s2x.tools.S2XGUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * All translations for an object and its subobjects are stored in a specific language-object for the whole object.
 *
 */
public class LanguageState implements Cloneable {

    private LanguageState() {
    }

    /**
     * Creates a language state.
     * @param language         language for object
     * @param masterLanguage   master language
     * @param state            language state (if null the default is FINISHED)
     */
    public LanguageState(String language, String masterLanguage, LanguageStateEnum state) {
        mLanguage = language;
        mMasterLanguage = masterLanguage;
        mLastModified = -1;
        // The comparison with an empty string is never true for an enum value, so only null falls
        // back to FINISHED.
        if (state == null || state.equals("")) {
            mState = LanguageStateEnum.FINISHED; 
        } else {
            mState = state;
        }
        mS2XID = null;
        // Raw language is detected by string equality, so any empty language string counts,
        // whether a literal or built at runtime. Only raw states get the
        // GUID-to-resname map.
        mIsRawLanguage = "".equals(language);
        if (mIsRawLanguage) {
            // For non-raw states the map stays null until setS2xId2ResnameMapping is called.
            mS2XId2ResnameMapping = new HashMap<String, String>();
        }
    }

    /**
     * Gets the mapping of text GUIDs to RESNAMES. The mapping is only valid for the raw translations.
     * @return the mapping
     */    
    public Map<String, String> getS2XId2ResnameMapping() {
        return mS2XId2ResnameMapping;
    }
   
    /**
     * Sets the mapping of text GUIDs to RESNAMES. This allows to recover the information from a language
     * which is not a raw language.
     * @param mapping the mapping
     */
    public void setS2xId2ResnameMapping(Map<String, String> mapping) {
        mS2XId2ResnameMapping = mapping;
    }
    
    /**
     * Creates a language state in state STARTED.
     * @param language
     * @param masterLanguage
     */
    LanguageState(String language, String masterLanguage) {
        mLanguage = language;
        mMasterLanguage = masterLanguage;
        mLastModified = -1;
        mState = LanguageStateEnum.STARTED; 
        mS2XID = null;
        // Same raw-language test as the public constructor; states built here always start as
        // STARTED.
        mIsRawLanguage = "".equals(language);
        if (mIsRawLanguage) {
            mS2XId2ResnameMapping = new HashMap<String, String>();
        }
    }

    /**
     * Clone of this state with a new document GUID; all texts are cloned with new GUIDs and their state set to NEW.
     * 
     * @return cloned languageState
     * @throws <code>CloneNotSupportedExcetion</code> if cloning of <code>TextData</code>-objects fails
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the text map and the resname map must be
        // replaced below or the clone would share them.
        LanguageState languageState = (LanguageState) super.clone();
        
        languageState.mS2XID = TextData.newId();
        
        languageState.mLanguageTexts = new TreeMap<String ,TextData>();
        Iterator it = mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lKey = (String) it.next(); 
           TextData oldTextData = (TextData) mLanguageTexts.get(lKey);
           TextData newTextData = (TextData) oldTextData.clone();
           
           // create new guids for the cloned texts and set their state to NEW
           newTextData.setId(TextData.newId());
           // Cloned texts get fresh GUIDs and state NEW, so the clone never reuses the original's
           // text IDs.
           newTextData.setState(TextStateEnum.NEW);
           
           languageState.mLanguageTexts.put(lKey, newTextData);
        }

        if (mIsRawLanguage) {
            // The mapping is rebuilt from the new text GUIDs assigned above.
            languageState.mS2XId2ResnameMapping = new HashMap<String, String>();
            for (Iterator itNew = languageState.mLanguageTexts.entrySet().iterator(); itNew.hasNext();) {
                Map.Entry entry = (Map.Entry) itNew.next();
                languageState.mS2XId2ResnameMapping.put(((TextData) entry.getValue()).getId(), (String) entry.getKey());
            }
        }
        
        return languageState;
    }

    /**
     * Adds all texts of the passed language state with their keys to this language state.
     * 
     * @param languageState language object to add
     */
    public void addTexts(LanguageState languageState) {
        Iterator it = languageState.mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lKey = (String) it.next();
           TextData textData = (TextData) languageState.mLanguageTexts.get(lKey);
           // Texts are shared, not copied, and an existing key is overwritten by the incoming
           // text.
           mLanguageTexts.put(lKey, textData);
           if (mIsRawLanguage) {
               mS2XId2ResnameMapping.put(textData.getId(), lKey); 
           }
        }
    }

    /**
     * Removes all text keys and their corresponding text contents that do not refer to an inner object in the collection
     * of inner objects. This is necessary to remove all texts of inner objects that do no longer exist (have been deleted).
     * 
     * @param innerObjectKeys collection of inner object keys
     */
    public void removeExternalTexts(ArrayList innerObjectKeys) {
        Iterator it = mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lFullKey = (String) it.next();
           // remove attribute part of the text key
           String lKey = lFullKey.substring(0, lFullKey.lastIndexOf('@'));

           // check if text belongs to a still existing inner object
           boolean found = false;
           for (int i = 0; i < innerObjectKeys.size(); i++) {
               // endsWith matches suffixes, so an inner object key that merely ends with the same
               // path also keeps the text.
               if (((String)(innerObjectKeys.get(i))).endsWith(lKey)) {
                   found = true;
                   break;
               }
           }

           // if the text belongs to no existing inner object
           if (!found) {
               // The lookup uses the full key and runs before the removal.
               if (mIsRawLanguage) {
                   TextData textData = (TextData) mLanguageTexts.get(lFullKey);
                   if (textData != null) {
                       mS2XId2ResnameMapping.remove(textData.getId());
                   }
               }
               // remove the text
               it.remove();
           }
        }
    }

    /**
     * Gets the language of this state.
     * 
     * @return language
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Gets the master language of the containing object.
     * 
     * @return master language
     */
    public String getMasterLanguage() {
        return mMasterLanguage;
    }

    /**
     * Checks if this instance refers to no texts.
     *
     * @return true if it refers to no texts, otherwise, false
     */
    boolean isEmpty() {
        return mLanguageTexts.isEmpty();
    }

    /**
     * Checks if this instance contains a specific text denoted by the entire path, i.e. includes the attribute name.
     *
     * @param key full path
     *
     * @return true if this instance contains the text, otherwise, false
     */
    boolean containsKey(String key) {
        return mLanguageTexts.containsKey(key);
    }

    /**
     * Checks if this instance contains texts denoted by the passed path, i.e. starting from a specific inner
     * development object. 
     *
     * @param path sub path
     *
     * @return true if this instance contains texts for the path, otherwise, false
     */
    boolean containsPath(String path) {
        Iterator it = mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lTextKey = (String) it.next();
           // Requiring "/" or "@" after the path stops "a" from matching a sibling such as "ab".
           if (lTextKey.startsWith(path + "/") || lTextKey.startsWith(path + "@")) {
               return true;
           }
        }

        return false;
    }

    /**
     * Checks if any of the keys in this instance requires refactoring.
     *
     * @param reference reference from where to start refactoring
     * @param refactoringService the refactoring service used to calculate refactoring
     *
     * @return true if keys have to be refactored if used within the refactored mdo, otherwise, false
     *         e.g. if language contains a key "parent/child" and the mdo is firstlevel, true is
     *         returned as the key has to be refactored to just "child"
     */
    public boolean hasKeysToRefactor(ReferenceManager.Reference reference, RefactoringService refactoringService) {
        // get a reference service
        ReferenceManager referenceManager = refactoringService.getReferenceManager();

        Iterator it = mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lTextKey = (String) it.next();

           // get the reference that this text is assiciated to
           ReferenceManager.Reference lReference = referenceManager.getReference(reference.getMDOPackage(),
                                                                      reference.getMDOName(),
                                                                      reference.getMDOType(),
                                                                      lTextKey.substring(0, lTextKey.lastIndexOf('@')));

           // calculate the new path for the text key
           String lNewKey = refactoringService.refactor(lReference).getPath() + lTextKey.substring(lTextKey.lastIndexOf('@'));

           // if an old text key does not equal a new key
           if (!lTextKey.equals(lNewKey)) {
               // return true because at least one key has to be refactored 
               return true;
           }
        }

        return false;
    }

    /**
     * Refactors all text keys according to the path of the passed reference. I.e. the portion of the path belonging to a parent mdo
     * is removed from the key.
     * 
     * @param reference reference from where to start refactoring
     * @param refactoringService the refactoring service used to calculate refactoring
     * 
     * @return <code>HashMap<Object, String></code> with all refactored text keys (key is old text key, data is new text key)
     */
    public HashMap refactorTextKeys(ReferenceManager.Reference reference, RefactoringService refactoringService) {
        // get a reference service
        ReferenceManager referenceManager = refactoringService.getReferenceManager();

        HashMap lResult = new HashMap();
        // Renamed texts are collected and re-added after iteration, since adding to the TreeMap
        // while iterating would break the iterator.
        HashMap lKeyChanged = new HashMap();
        Iterator it = mLanguageTexts.keySet().iterator();
        while (it.hasNext()) {
           String lTextKey = (String) it.next();

           // get the reference that this text is assiciated to
           ReferenceManager.Reference lReference = referenceManager.getReference(reference.getMDOPackage(),
                                                                      reference.getMDOName(),
                                                                      reference.getMDOType(),
                                                                      lTextKey.substring(0, lTextKey.lastIndexOf('@')));

           // calculate the new path for the text key
           String lNewKey = refactoringService.refactor(lReference).getPath() + lTextKey.substring(lTextKey.lastIndexOf('@'));

           // if an old text key does not equal a new key
           if (!lTextKey.equals(lNewKey)) {
               // store text with new key in collection
               lKeyChanged.put(lNewKey, mLanguageTexts.get(lTextKey));
               // store old and new key in result
               lResult.put(lTextKey, lNewKey); 
               // remove text with old key
               it.remove();
           }
        }
        // add the old texts with changed keys in language state
        for (Iterator itChanged = lKeyChanged.entrySet().iterator(); itChanged.hasNext();) {
            Map.Entry entry = (Map.Entry) itChanged.next();
            String key = (String) entry.getKey();
            TextData textData = (TextData) entry.getValue();
            // A new key that equals an existing unrefactored key replaces that text.
            mLanguageTexts.put(key, textData);
            if (mIsRawLanguage) {
                // The old GUID entry is overwritten with the new resname because the text keeps
                // its ID.
                mS2XId2ResnameMapping.put(textData.getId(), key);
            }
        }

        return lResult;
    }

    /**
     * Adds a text with a specific key.
     *
     * @param key text key
     * @param textData text to add
     */
    public void addLanguageText(String key, TextData textData) {
        mLanguageTexts.put(key, textData);
        if (mIsRawLanguage) {
            mS2XId2ResnameMapping.put(textData.getId(), key);
        }
    }

    /**
     * Removes the text with a specific key from the collection.
     *
     * @param key text key
     */
    void removeLanguageText(String key) {
        TextData textData = (TextData) mLanguageTexts.remove(key);
        if (mIsRawLanguage && textData != null) {
            mS2XId2ResnameMapping.remove(textData.getId());
        }
    }

    /**
     * Gets the text with a specific key.
     *
     * @param key text key
     * @return text for key
     */
    TextData getLanguageText(String key) {
        TextData result = (TextData) mLanguageTexts.get(key);
        // Fallback only for non-raw states with a mapping: find the GUID stored for this resname,
        // then the text with that GUID.
        if (result == null && !mIsRawLanguage && mS2XId2ResnameMapping != null) {
            // try to recover from the mapping
            String s2xId = null;
            // Linear scan over the mapping and then over all texts; the first entry whose resname
            // matches wins.
            for (Map.Entry<String, String> entry : mS2XId2ResnameMapping.entrySet()) {
                String resname = entry.getValue();
                if (resname.equals(key)) {
                    // found it
                    s2xId = entry.getKey();
                    break;
                }
            }
            if (s2xId != null) {
                // now find the textdata
                for (Iterator itTexts = mLanguageTexts.entrySet().iterator(); itTexts.hasNext();) {
                    Map.Entry entry = (Map.Entry) itTexts.next();
                    TextData textData = (TextData) entry.getValue();
                    if (textData.getId().equals(s2xId)) {
                        return textData;
                    }
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Removes all contained texts.
     */
    void clear() {
        mLanguageTexts.clear();
        if (mIsRawLanguage) {
            mS2XId2ResnameMapping.clear();
        }
    }

    /**
     * Gets the state of this language.
     *
     * @return language state
     */
    public LanguageStateEnum getState() {
        return mState;
    }

    /**
     * Sets the state of this language.
     *
     * @param state language state to set
     */
    public void setState(LanguageStateEnum state) {
        mState = state;
    }

    /**
     * Calculates the state of this language from all langauge texts.
     */
    public void calculateState() {
       // iterate over all texts
       Iterator it = mLanguageTexts.values().iterator();
       while (it.hasNext()) {
          TextData textData = (TextData) it.next();
          // Any text not RELEASED makes the whole language STARTED; an empty state ends up
          // FINISHED.
          if (textData.getState() != TextStateEnum.RELEASED) {
             // if one text is not released the language is not finished
             mState = LanguageStateEnum.STARTED;
             return;
          }
       }

       // all texts are released
       mState = LanguageStateEnum.FINISHED;
    }

    /**
     * Provides an iterator over all language text keys.
     *
     * @return iterator over all keys
     */
    Iterator keyIterator() {
        return mLanguageTexts.keySet().iterator();
    }

    /**
     * Sets the last modification time of this language file (language package).
     *
     * @param lastModified date of last modification
     */
    void setLastModified(long lastModified) {
        // -1 means the state has never been written or read from a file.
        mLastModified = lastModified;
    }

    /**
     * Gets the last modification time of this language.
     *
     * @return date of last modification
     */
    long getLastModified() {
        return mLastModified;
    }

    public void setS2XID(String id) {
        mS2XID = id;
    }

    public String getS2XID() {
        return mS2XID;
    }

    public void createS2XID() throws Exception {
        mS2XID = S2XGUID.getGUID();
    }

    /** flag for raw language */
    private boolean mIsRawLanguage;     
   
    /** map to recover resname from a given text guid */
    private Map<String, String> mS2XId2ResnameMapping;
    
    /** Language for which this object contains translation data */
    private String mLanguage;
    /** Master language of containing object */
    private String mMasterLanguage;
    /** Id of s2x-document to store the language*/
    private String mS2XID;
    /** text data by text key */
    private TreeMap mLanguageTexts = new TreeMap();
    /** State of this language */
    private LanguageStateEnum mState;
    /** Date of last change */
    private long mLastModified;
}
