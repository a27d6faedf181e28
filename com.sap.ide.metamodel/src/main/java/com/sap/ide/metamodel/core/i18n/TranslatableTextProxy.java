/*
 * A handle for one translatable text, identified by a key inside a TextPoolProxy. Reads and writes
 * are delegated to the pool's TextData for that key. Every method except getOriginalLanguage first
 * calls prepareForAccess, which throws once the handle has been marked deleted or invalidated.
 * Mutators and most readers lock the root's Metamodel object. Keys have the form path@property:
 * the part before the last '@' locates a development object, and the part after it is the property
 * name used in change events. Setters compare against the current value and call the pool only on
 * a real change.
 */
package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.ObjectPathResolver;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.DataStateDeletedException;
import com.sap.ide.metamodel.general.exception.DataStateInvalidException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.ResourceTypeEnum;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TextStateEnum;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

public class TranslatableTextProxy implements TranslatableText
{
    private static final Location sLocation = Location
    .getLocation("com.sap.ide.metamodel.core.i18n.TranslatableTextProxy");
    
    private static final Category sCategoryObjectAccess = Category.getCategory("/MetamodelCore/ObjectAccess");
    
    /**
     * Blocks creation of a handle without a pool and key.
     */
    private TranslatableTextProxy() {
    }
    
    /**
     * The root is cached from the pool's owner, so the Metamodel lock can be taken directly. The
     * development object is resolved lazily on first request.
     */
    TranslatableTextProxy(
        String key,
        TextPoolProxy textPool
        )
    {
        mTextPool = textPool;
        mKey = key;
        mRoot = textPool.getOwner().getRoot();
        mDeleted = false;
        mInvalid = false;
        mDevelopmentObject = null;
        mDevelopmentObject_retrieved = false;
    }
    
    public TextPool getTextPool()
    {
        prepareForAccess();
        return mTextPool;
    } 
    
    public String getKey()
    {
        prepareForAccess();
        return mKey;
    }
    
    /**
     * Returns null when the pool holds no data for the key.
     */
    public String getS2XId()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            if (textData != null)
                return textData.getId(); 
            else
                return null; 
        }
    }
    
    /**
     * Resolves the object at most once per handle. The key must contain '@'. For example,
     * "form/button@label" gives the path "form/button". The lookup key is built from the owner's
     * package, name and type plus that path. An InvalidKeyException leaves the key null. The
     * retrieved flag is set even when the result is null, so a failed lookup is not retried.
     */
    public DevelopmentObject getDevelopmentObject()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            if (!mDevelopmentObject_retrieved) {
                String path = mKey;
                path = path.substring(0, path.lastIndexOf('@'));
                DevelopmentObjectKey key = null;
                CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject)mTextPool.getOwner(); 
                try {
                    key = Metamodel.createDevelopmentObjectKey(lMDO.getPackage(), lMDO.getName(), lMDO._getType(), path);
                }
                catch (InvalidKeyException ike) {
                    key = null;
                }
                mDevelopmentObject = (DevelopmentObjectProxy)mRoot.getMetamodel().getObjectFromKey(key);
                mDevelopmentObject_retrieved = true;
            }
            return mDevelopmentObject;
        }
    }
    
    public String getAttributeName()
    {
        prepareForAccess();
        return mTextPool.getAttributeNameFromTextKey(mKey);
    }
    
    /**
     * Returns an empty string rather than null when the pool has no data for the key.
     */
    public String getText()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            if(textData != null) {
    	        return textData.getText();
            }
            else
            	return "";
        }
    }

    public String getText(String language)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey, language);
            if(textData != null) {
    	        return textData.getText();
            }
            else
            	return "";
        }
    }
    
    /**
     * Writes the text through the pool and, if eventing is enabled, notifies the object found at
     * the key's path. For example, the key "form/button@label" notifies the object at
     * "form/button" that property "label" changed from the old original text to the new one. No
     * event is sent when no object resolves.
     */
    public void setText(String text)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            // Type and max length belong to the original text, which is the one written here; the
            // metamodel's language may have no text yet.
            TextData oldData = mTextPool.getTextData(mKey, "");
            mTextPool.setTextData(mKey, text, oldData.getType(), oldData.getMaxLength());
            if(mRoot.isEventingEnabled()) {
	            String key = mKey.substring(0, mKey.lastIndexOf('@'));
	            String propertyName = mKey.substring(mKey.lastIndexOf('@') + 1);
	            DevelopmentObjectProxy proxy = 
	                ObjectPathResolver.getInstance().getObjectFromPath((DevelopmentObjectProxy)mTextPool.getOwner(), key);
	            if(proxy != null)
	                proxy._notifyPropertyChanged(propertyName, oldData != null ? oldData.getText() : null, text);
            }
        }
    }
    
    /**
     * Unlike the one-argument setText, this sends no property change event.
     */
    public void setText(String language, String text)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData oldData = mTextPool.getTextData(mKey, "");
            mTextPool.setTextData(mKey, language, text, oldData.getType(), oldData.getMaxLength());
        }
    }
    
    public String getOriginalLanguage()
    {
        // the original language is not tracked; always empty
        return "";
    }
    
    public String getMasterLanguage()
    {
        prepareForAccess();
        return mTextPool.getMasterLanguage();
    }
    
    public String[] getLanguages()
    {
        prepareForAccess();
        return mTextPool.getLanguages(mKey);
    }
    
    /**
     * The handle is marked deleted only after deleteText returns, so later calls throw
     * DataStateDeletedException. If deleteText throws, the handle stays usable.
     */
    public void delete()
        throws DeleteException
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            mTextPool.deleteText(mKey);
            mDeleted = true;
        }
    }
    
    public boolean isReadOnly(String languageKey)
    {
        prepareForAccess();
        return mTextPool.isReadOnly(languageKey);
    }
    
    /**
     * Parses the original text's stored value; for example, "255" gives 255. Null gives -1, and a
     * non-numeric string throws NumberFormatException.
     */
    public int getMaxLength()
    {
        prepareForAccess();
        String maxLength = mTextPool.getTextData(mKey, "").getMaxLength();
        if(maxLength != null)
            return Integer.parseInt(maxLength);
        else
            return -1;
    }
    
    public void setMaxLength(int value)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData oldData = mTextPool.getTextData(mKey, "");
            // Compares the string form, so setting 40 when "40" is already stored does not reach
            // the pool.
            String valueAsString = Integer.toString(value);
            if (!valueAsString.equals(oldData.getMaxLength()))
                mTextPool.changeMaxLength(mKey, valueAsString);
        }
    }
    
    public ResourceTypeEnum getResourceType()
    {
        prepareForAccess();
        // The type string of the original text must be a name accepted by
        // ResourceTypeEnum.valueOf.
        return ResourceTypeEnum.valueOf(mTextPool.getTextData(mKey, "").getType());
    }
    
    public void setResourceType(ResourceTypeEnum resourceType)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            String resourceTypeString = resourceType.toString();
            TextData oldData = mTextPool.getTextData(mKey, "");
            if (!oldData.getType().equals(resourceTypeString))
                mTextPool.changeTextType(mKey, resourceTypeString);
        }
    }
    
    /**
     * Returns no problems for text marked do-not-translate. Otherwise it gathers the pool's checks
     * for each language of the key. The nested calls take the same monitor again, which Java's
     * reentrant locks allow.
     */
    public I18NTextProblem[] validate()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            if(getDoNotTranslate() == true)
                return new I18NTextProblem[0];
            ArrayList problems = new ArrayList();
            String[] languages = getLanguages();
            for(int i=0; i<languages.length; i++) {
                problems.addAll(mTextPool.checkTextData(mKey, languages[i]));
            }
            return (I18NTextProblem[])problems.toArray(new I18NTextProblem[0]);
        }
    }

    public I18NTextProblem[] validate(String language)
    {
        prepareForAccess();
        if(getDoNotTranslate() == true)
            return new I18NTextProblem[0];
        else
            return (I18NTextProblem[])mTextPool.checkTextData(mKey, language).toArray(new I18NTextProblem[0]);
    }

    /**
     * The stored flag is the inverse of the requested one, so equal values mean a change is
     * needed. For example, with doNotTranslate true and translate true, the pool is told translate
     * false. Nothing happens when the pool has no data.
     */
    public void setDoNotTranslate(boolean doNotTranslate)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            if(textData != null && textData.getTranslate() == doNotTranslate) {
                mTextPool.changeTranslate(mKey, !doNotTranslate);
            }
        }
    }

    public boolean getDoNotTranslate()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            if(textData != null)
            	return !textData.getTranslate();
            else
            	return false;
        }
    }
    
    /**
     * Gives -1 when there is no data or no stored value; otherwise it parses the string, for
     * example "-1" to -1.
     */
    public int getDefaultLength()
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            if(textData != null) {
	            String defaultLength = textData.getDefaultLength();
	            if(defaultLength != null)
	                return Integer.parseInt(defaultLength);
	                else
	                    return -1;
            }
            else
                return -1;
        }
    }
    
    /**
     * Does nothing when the pool has no data or the string form already matches.
     */
    public void setDefaultLength(int value)
    {
        synchronized(mRoot.getMetamodel()) {
            prepareForAccess();
            TextData textData = mTextPool.getTextData(mKey);
            String valueAsString = Integer.toString(value);
            if (textData != null && !valueAsString.equals(textData.getDefaultLength()))
                mTextPool.changeDefaultLength(mKey, valueAsString);
        }
        
    }

    public TextStateEnum getState()
    {
        synchronized(mRoot.getMetamodel()) {
        	prepareForAccess();
	        TextData textData = mTextPool.getTextData(mKey);
	        if(textData != null)
	        	return textData.getState();
	        else
	            return null;
        }
    }
    
    public void setState(TextStateEnum state)
    {
        synchronized(mRoot.getMetamodel()) {
        	prepareForAccess();
	        TextData textData = mTextPool.getTextData(mKey);
	        // The states are compared by reference, so the pool is called only for a different
	        // state object.
	        if(textData != null && textData.getState() != state)
	        	mTextPool.changeTextState(mKey, state);
        }
    }
    
    /**
     * A package-private switch. While it is true, prepareForAccess rejects every access; resetting
     * it to false lets access succeed again.
     */
    void setDeleted(boolean value)
    {
        mDeleted = value;
    }
    
    /**
     * Permanent: no method clears mInvalid once it is set.
     */
    void _invalidate()
    {
        mInvalid = true;
    }

    /**
     * Deletion is checked before invalidation, so a handle that is both deleted and invalid
     * reports DataStateDeletedException. The message is logged only when error severity is enabled
     * for the location, but the exception is thrown either way and carries the owning object.
     */
    private void prepareForAccess()
    {
        String method = "prepareForAccess()";

        if (mDeleted) {
            String message = "attempt to access deleted text object (Key: " + mKey + ", MDO: " + ((DevelopmentObjectProxy)mTextPool.getOwner())._getKey() + ")";
            if (sLocation.beError()) {

                sCategoryObjectAccess.errorT(sLocation, method, message);
            }
            throw new DataStateDeletedException(mTextPool.getOwner(), message);
        }
        
        if (mInvalid) {
            String message = "attempt to access invalid text object (Key: " + mKey + ", MDO: " + ((DevelopmentObjectProxy)mTextPool.getOwner())._getKey() + ")";
            if (sLocation.beError()) {

                sCategoryObjectAccess.errorT(sLocation, method, message);
            }
            throw new DataStateInvalidException(mTextPool.getOwner(), message);
        }
        
    }

    private TextPoolProxy mTextPool;
    
    private String mKey;
    
    private boolean mDeleted;
    
    private boolean mInvalid;
    
    private Root mRoot;
    
    /**
     * Cached result of getDevelopmentObject; valid only once mDevelopmentObject_retrieved is true.
     */
    private DevelopmentObjectProxy mDevelopmentObject;
    
    private boolean mDevelopmentObject_retrieved;
}
