package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SeverityEnum;
import com.sap.ide.metamodel.general.exception.DataStateCorruptException;
import com.sap.ide.metamodel.general.exception.DataStateDeletedException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.I18NProblem;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.LanguageObject;
import com.sap.ide.metamodel.general.i18n.LanguageStateEnum;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TextStateEnum;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.service.FileSystemService;
import com.sap.s2x.validation.SourceValidator;
import com.sap.s2x.validation.Validator;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class TextPoolProxy implements TextPool {
	private static final Location sLocation = Location
			.getLocation(TextPoolProxy.class.getName());
	private static final Category sCategoryTexts = Category
			.getCategory("/MetamodelCore/TranslatableTexts");
	private static final Category sCategoryObjectAccess = Category
			.getCategory("/MetamodelCore/ObjectAccess");
	private static I18NService sI18NService = I18NService.getInstance();

	private static SourceValidator sSourceValidator = null;
	static {
		try {
			sSourceValidator = new SourceValidator();

		} catch (Throwable t) {
			LoggingService.getInstance().logException(
					t,
					sLocation,
					sCategoryTexts,
					"TextPoolProxy.<clinit>",
					"could not get S2X SourceValidator: ");
		}
	}

	public static final String TEXT_FILE_EXTENSION = "xlf";

	private CoreMainDevelopmentObject mOwner;
	private String mMasterLanguage;

	// language key ("" for the original language) -> LanguageState
	private Map mLanguageStates;

	// language key -> DataState
	private Map mLanguageDataStates;
	private TreeMap mTextObjects;
	private long mLastSynced = -1L;

	private boolean mDirty;
	private Validator mValidator;
	private FileSystemService mFilesystemService;

	private TextPoolProxy() {
	}

	/**
	 * When aLoadFilelist is false, the pool starts with no languages at all and behaves like a
	 * pool whose texts do not exist on disk.
	 */
	public TextPoolProxy(CoreMainDevelopmentObject aOwner,
			String aMasterLanguage, boolean aLoadFilelist) {
		mOwner = aOwner;
		mMasterLanguage = aMasterLanguage;
		mLanguageStates = null;
		mLanguageDataStates = null;
		mTextObjects = new TreeMap();
		mDirty = false;
		mValidator = null;
		mFilesystemService = PersistenceService.getInstance(
				aOwner.getMetamodel()).getFileSystemService();

		if (aLoadFilelist) {
			// read in names of files available for languages
			final String[] lAvailableLanguages = getAvailableLanguages(aOwner);
			for (int i = 0; i < lAvailableLanguages.length; i++)
				setLanguageDataState(lAvailableLanguages[i], DataState.HOLLOW);
		}
	}

	/**
	 * This constructor takes ownership of aLanguageState as the original language and marks it
	 * NEW. The file list is not read, and mDirty ends up true because of the NEW state.
	 */
	public TextPoolProxy(CoreMainDevelopmentObject aOwner,
			LanguageState aLanguageState) {
		mOwner = aOwner;
		mMasterLanguage = aLanguageState.getMasterLanguage();
		mLanguageStates = null;
		mLanguageDataStates = null;
		mTextObjects = new TreeMap();
		mValidator = null;
		mFilesystemService = PersistenceService.getInstance(
				aOwner.getMetamodel()).getFileSystemService();

		// transfer ownership of this LanguageState instance to this
		// TextPoolProxy instance
		if (mLanguageStates == null)
			mLanguageStates = new HashMap(5);
		mLanguageStates.put("", aLanguageState);

		// create TextProxies
		injectState();
		setLanguageDataState("", DataState.NEW);
	}
	
	public void addTextsOnClipboardPaste(LanguageState aLanguageState) {
		// pasted texts may reuse resource keys already present in the pool;
		// injectState() reconciles mTextObjects with the original language.
		
		synchronized (mOwner.getMetamodel()) {
			
			// Pasting nothing leaves the data state untouched.
			if (aLanguageState.isEmpty()) {
				return;
			}
			
			// An existing original language must pass the modify checks. If there is none, an
			// empty NEW one is created to receive the pasted texts.
			if (mLanguageDataStates != null
					&& mLanguageDataStates
							.containsKey("")) 
			{
				prepareLanguageForModify("");
			} else 
			{
				createLanguageState("");
			}

			((LanguageState) mLanguageStates
					.get(""))
					.addTexts(aLanguageState);

			// create TextProxies
			injectState();
			// When the original language was just created, it stays NEW because of the NEW
			// protection in setLanguageDataState.
			setLanguageDataState("",
					DataState.MODIFIED);
		}
	}

	/**
	 * LanguageStates are dropped before the proxies are invalidated. After this the pool reflects
	 * only the files on disk.
	 */
	public void _dropState() {
		// drop LanguageState instances
		_dropLanguageStates();

		// notify TranslatableTextProxy objects and drop them
		for (Iterator it = mTextObjects.values().iterator(); it.hasNext();)
			((TranslatableTextProxy) it.next())._invalidate();
		mTextObjects.clear();

		mDirty = false;
	}

	/**
	 * Drops all LanguageState instances and resets every language found on
	 * the filesystem to hollow.
	 */
	public void _dropLanguageStates() {
		// Both maps are cleared first, so only languages that still have files come back as
		// HOLLOW. Languages that were created in memory and never saved are gone.
		mLanguageStates = null;
		mLanguageDataStates = null;

		// go back to hollow state for languages
		final String[] lAvailableLanguages = getAvailableLanguages(mOwner);

		for (int i = 0; i < lAvailableLanguages.length; i++)
			setLanguageDataState(lAvailableLanguages[i], DataState.HOLLOW);
	}

	/**
	 * Unlike _dropState, this keeps the language keys (each becomes HOLLOW) and leaves mDirty
	 * unchanged. mLanguageDataStates must not be null here.
	 */
	public void _freeState() {
		mLanguageStates = null;
		for (Iterator it = mLanguageDataStates.keySet().iterator(); it
				.hasNext();) {
			String lLanguage = (String) it.next();
			setLanguageDataState(lLanguage, DataState.HOLLOW);
		}

		// notify TranslatableTextProxy objects and drop them
		for (Iterator it = mTextObjects.values().iterator(); it.hasNext();)
			((TranslatableTextProxy) it.next())._invalidate();
		mTextObjects.clear();
	}

	/**
	 * Keys that are not valid languages are skipped. The original language ("") is put at index 0,
	 * so it gets a state before any translation.
	 */
	private String[] getAvailableLanguages(CoreMainDevelopmentObject aMDO) {
		List result = new ArrayList();
		String[] availableLanguages = mFilesystemService
				.getAvailableLanguages((MainDevelopmentObject) aMDO);
		for (int i = 0; i < availableLanguages.length; i++)
			if (isLanguageKeyValid(availableLanguages[i]))
				if (availableLanguages[i]
						.equals("")) {
					result.add(0, availableLanguages[i]);
				} else {
					result.add(availableLanguages[i]);
				}

		return (String[]) result.toArray(new String[0]);
	}

	/**
	 * Calculates the name of the text pool file for aLanguage. Translations
	 * are looked up in the translation folder first.
	 * 
	 * @param aLanguage
	 *            an I18N language
	 * @return absolute path of text pool file (may not exist), or
	 *         <code>null</code> if aLanguage is not valid
	 */
	public String getAbsolutePath(String aLanguage) {
		// Only "" or a language that I18NService accepts produces a path. Any other key returns
		// null.
		if (!isLanguageKeyValid(aLanguage))
			return null;

		StringBuffer buf = null;
		// The original language file sits next to the owner file, e.g. owner path "/p/Obj" gives
		// "/p/Obj.xlf".
		if (aLanguage.equals("")) {
			buf = new StringBuffer(mOwner.getAbsolutePath()).append('.')
					.append(TEXT_FILE_EXTENSION);
		} else {
			String translationfolder = null;
			// A failing MDOLocator is logged and handled like a missing translation folder, so a
			// path is still returned.
			try {
				translationfolder = mOwner.getMetamodel().getMDOLocator()
						.getTranslationFolder((MainDevelopmentObject) mOwner);
			} catch (Throwable t) {
				LoggingService.getInstance().logException(t, sLocation,
						sCategoryTexts, "getAbsolutePath(String)",
						"MDOLocator " + mOwner.getMetamodel().getMDOLocator()
								+ " threw exception: ");
			}
			// A translation is taken from the translation folder only when that file exists there,
			// e.g. "<folder>/Obj_de.xlf". Otherwise, or when there is no folder, it falls back to
			// a file next to the owner, e.g. "/p/Obj_de.xlf".
			if (translationfolder != null) {
				buf = new StringBuffer(translationfolder);
				buf.append(File.separatorChar);
				String fileName = mOwner.getAbsolutePath();
				int sepIndex = fileName.lastIndexOf(File.separatorChar);
				buf.append(fileName.substring(sepIndex + 1)).append('_')
						.append(aLanguage).append('.')
						.append(TEXT_FILE_EXTENSION);
				String result = buf.toString();
				if (mFilesystemService.fileExists(result)) {
					return result;
				} else {
					buf = new StringBuffer(mOwner.getAbsolutePath())
							.append('_').append(aLanguage).append('.')
							.append(TEXT_FILE_EXTENSION);
				}

			} else {
				buf = new StringBuffer(mOwner.getAbsolutePath()).append('_')
						.append(aLanguage).append('.')
						.append(TEXT_FILE_EXTENSION);
			}

		}

		return buf.toString();
	}

	/**
	 * The static variant never consults the translation folder and does not validate aLanguage.
	 * For "" and "/p/Obj" it gives "/p/Obj.xlf", and for "fr" it gives "/p/Obj_fr.xlf".
	 */
	public static String getAbsolutePath(String aLanguage, String aPathOfMDO) {
		StringBuilder buf = new StringBuilder();
		if (aLanguage.equals("")) {
			buf.append(aPathOfMDO).append(".").append(
					TEXT_FILE_EXTENSION);
		} else {
			buf.append(aPathOfMDO).append("_").append(aLanguage)
					.append(".").append(TEXT_FILE_EXTENSION);
		}
		return buf.toString();

	}
	
	/**
	 * Gets the development object these texts belong to.
	 * 
	 * @return development object
	 */
	public MainDevelopmentObject getOwner() {
		return (MainDevelopmentObject) mOwner;
	}

	/**
	 * Gets all texts in original language.
	 * 
	 * @return all texts. Empty array if no texts exist.
	 */
	public TranslatableText[] getTexts() {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null)
				return new TranslatableText[0];
			if (mLanguageDataStates
					.containsKey(""))
				prepareLanguageForRead("");
			return (TranslatableText[]) mTextObjects.values().toArray(
					new TranslatableText[0]);
		}
	}

	/**
	 * Checks if the original language contains any texts.
	 * 
	 * @return <code>true</code> if no texts exist or no original language is
	 *         known; <code>false</code> otherwise
	 * 
	 */
	public boolean isEmpty() {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates != null
					&& mLanguageDataStates
							.containsKey("")) {
				prepareLanguageForRead("");

				return ((LanguageState) mLanguageStates
						.get("")).isEmpty();
			}
		}

		return true;
	}

	/**
	 * Gets a text in original language. The returned TranslatableText object
	 * can also be queried for their texts in a given descendant language.
	 * Returns null if no text exists.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @return text object
	 */
	public TranslatableText getText(String aTextKey) {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null)
				return null;
			if (mLanguageDataStates
					.containsKey(""))
				prepareLanguageForRead("");
			return (TranslatableText) mTextObjects.get(aTextKey);
		}
	}

	/**
	 * Gets the master language.
	 * 
	 * @return master language
	 */
	public String getMasterLanguage() {
		return mMasterLanguage;
	}

	/**
	 * Gets all languages with a valid data state, including the language key
	 * modeling the original language.
	 * 
	 * @return text languages
	 */
	public String[] getAvailableLanguages() {
		synchronized (mOwner.getMetamodel()) {
			return (String[]) getValidLanguages().toArray(new String[0]);
		}
	}

	/**
	 * Gets text data for a specified text in the language of the metamodel;
	 * the original language is used if that equals the master language.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @return translatable text
	 */
	public TextData getTextData(String aTextKey) {
		synchronized (mOwner.getMetamodel()) {
			String lLanguageKey = mOwner.getMetamodel().getLanguage();
			if (mMasterLanguage.equals(lLanguageKey))
				lLanguageKey = "";
			return getTextData(aTextKey, lLanguageKey);
		}
	}

	/**
	 * Gets text data for a specified text in specified language.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @param aLanguage
	 *            language
	 * @return translatable text
	 */
	public TextData getTextData(String aTextKey, String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			// the master language's texts are the original language's unless it has its own state
			if (mMasterLanguage.equals(aLanguage) && getLanguageDataState(aLanguage) == null)
				aLanguage = "";
			if (mLanguageDataStates == null
					|| !mLanguageDataStates.containsKey(aLanguage))
				return null;

			// get the respective LanguageState and text object
			prepareLanguageForRead(aLanguage);
			LanguageState lLanguageState = (LanguageState) mLanguageStates
					.get(aLanguage);
			return lLanguageState.getLanguageText(aTextKey);
		}
	}
	
	/**
	 * Gets text data for a property of a development object; the text key is
	 * the object's path + '@' + property name.
	 * 
	 * @param aMDO
	 *            development object
	 * @param aPropertyName
	 *            property name
	 * @return text data
	 */
	public TextData getTextData(DevelopmentObjectProxy aMDO, String aPropertyName) {
		synchronized(mOwner.getMetamodel()) {
			String lTextKey = aMDO._getKey().getPath()+ "@" + aPropertyName;
			return getTextData(lTextKey);
		}
	}

	/**
	 * Removes TextData from original language of the pool if it exists.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 */
	private void removeTextData(String aTextKey) {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null
					|| !mLanguageDataStates
							.containsKey(""))
				return;

			// get the respective LanguageState and text object
			prepareLanguageForModify("");
			LanguageState lLanguageState = (LanguageState) mLanguageStates
					.get("");
			// If the key is unknown, no delete is attempted. A failed delete is only logged, so
			// callers of setTextData never see DeleteException.
			if (!lLanguageState.containsKey(aTextKey))
				return;

			try {
				((TranslatableTextProxy) mTextObjects.get(aTextKey)).delete();
			} catch (DeleteException ex) {
				if (sLocation.beError()) {
					String lMessage = "deletion of text " + aTextKey
							+ " for MDO " + ((DevelopmentObjectProxy) mOwner)._getKey()
							+ " failed: " + ex.getMessage();
					sCategoryTexts.errorT(sLocation, "removeTextData()",
							lMessage);
				}
			}
		}
	}

	/**
	 * Sets the specified text data, creating a new text if necessary.
	 * Removes current data if the new text is <code>null</code> or blank.
	 * Always considered as modification in original language.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @param aText
	 *            content in original language
	 * @param aType
	 *            type
	 * @param aMaxTextLength
	 *            maximum text length
	 */
	public void setTextData(String aTextKey, String aText, String aType,
			String aMaxTextLength) {
		synchronized (mOwner.getMetamodel()) {
			// Null or whitespace-only text means removal, not storing an empty text.
			if (aText == null || aText.trim().equals("")) {
				removeTextData(aTextKey);
				return;
			}

			if (mLanguageDataStates != null
					&& mLanguageDataStates
							.containsKey(""))
				prepareLanguageForModify("");
			else
				createLanguageState("");

			// The proxy is created before the data is stored. A key that is new to the pool gets
			// exactly one proxy, and existing proxies are reused.
			if (!mTextObjects.containsKey(aTextKey))
				mTextObjects.put(aTextKey, new TranslatableTextProxy(aTextKey,
						this));

			LanguageState lLanguageState = (LanguageState) mLanguageStates
					.get("");
			TextData oldtextData = lLanguageState.getLanguageText(aTextKey);
			// The new TextData is built from the old entry, which is null for a new key, so
			// attributes that are not passed here can carry over.
			lLanguageState.addLanguageText(aTextKey, new TextData(oldtextData,
					aText, aType, aMaxTextLength));
			setLanguageDataState("",
					DataState.MODIFIED);
		}
	}

	/**
	 * Sets the content of a text in the specified language. A translation
	 * that is new takes the ID, default length and translate flag of the
	 * original text.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @param aLanguage
	 *            language
	 * @param aText
	 *            content in the language
	 * @param aType
	 *            type
	 * @param aMaxTextLength
	 *            maximum text length
	 */
	public void setTextData(String aTextKey, String aLanguage, String aText,
			String aType, String aMaxTextLength) {
		if (aLanguage.equals("")) {
			setTextData(aTextKey, aText, aType, aMaxTextLength);
			return;
		}
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates != null
					&& mLanguageDataStates.containsKey(aLanguage))
				prepareLanguageForModify(aLanguage);
			else
				createLanguageState(aLanguage);

			LanguageState lLanguageState = (LanguageState) mLanguageStates
					.get(aLanguage);
			TextData oldtextData = lLanguageState.getLanguageText(aTextKey);
			if (oldtextData == null)
				oldtextData = getTextData(aTextKey, "");
			lLanguageState.addLanguageText(aTextKey, new TextData(oldtextData,
					aText, aType, aMaxTextLength));
			setLanguageDataState(aLanguage, DataState.MODIFIED);
		}
	}

	/**
	 * Saves the texts of a language via the FileSystemService and marks the
	 * language as synced.
	 * 
	 * @param aLanguage
	 *            language to save (not modeled as a LanguageObject)
	 * @throws SaveException
	 *             if save fails
	 */
	public void saveLanguage(String aLanguage) throws SaveException {
		synchronized (mOwner.getMetamodel()) {

			// This calls mLanguageStates.get directly and assumes the language is loaded. If the
			// language is absent, null is passed to saveXLF.
			mFilesystemService.saveXLF((MainDevelopmentObject) mOwner,
					(LanguageState) mLanguageStates.get(aLanguage));
			setLanguageDataState(aLanguage, DataState.SYNCED);
		}
	}

	/**
	 * Saves the texts of a language via the FileSystemService.
	 * 
	 * @param aLanguageObject
	 *            language to save (modeled as a LanguageObject)
	 * @throws SaveException
	 *             if save fails
	 */
	public void saveLanguage(LanguageObject aLanguageObject)
			throws SaveException {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageStates == null)
				return;
			// A language that was never loaded is skipped silently. Unlike the String overload,
			// this one does not change the data state.
			if (!mLanguageStates.containsKey(aLanguageObject.getLanguage()))
				return;

			mFilesystemService.saveXLF(aLanguageObject.getMDO(),
					(LanguageState) mLanguageStates
							.get(aLanguageObject.getLanguage()));

		}

	}

	/**
	 * Removes all texts from LanguageState in original language and marks
	 * all referenced texts as deleted.
	 */
	public void clear() {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null
					|| !mLanguageDataStates
							.containsKey(""))
				return;

			// The delete checks throw if the original language is read-only, corrupt or already
			// DELETED. An original language that is still NEW ends as CANCELLED.
			prepareLanguageForDelete("");
			((LanguageState) mLanguageStates
					.get("")).clear();
			setLanguageDataState("",
					DataState.DELETED);

			// notify references
			for (Iterator it = mTextObjects.values().iterator(); it.hasNext();)
				((TranslatableTextProxy) it.next()).setDeleted(true);

			mTextObjects.clear(); 
		}
	}

	/**
	 * Marks a language as deleted, so that its file is deleted on commit.
	 * 
	 * @param aLanguage
	 *            language to delete
	 * @throws DeleteException
	 *             if the language is read-only, corrupt or already deleted
	 */
	public void deleteLanguage(String aLanguage) throws DeleteException {
		synchronized (mOwner.getMetamodel()) {
			try {
				prepareLanguageForDelete(aLanguage);
			} catch (ObjectNotModifiableException ex) {
				throw new DeleteException(ex);
			} catch (DataStateException ex) {
				throw new DeleteException(ex);
			}
			setLanguageDataState(aLanguage, DataState.DELETED);
		}
	}

	/**
	 * Removes the LanguageState data member from this TextPoolProxy instance.
	 * <i>No checks are made!</i>
	 * 
	 * @param aLanguage
	 *            language
	 */
	public void removeLanguageDataState(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates != null) {
				// Each map is set back to null when it becomes empty. Null maps mean "no
				// languages", and that is what most methods test for.
				mLanguageDataStates.remove(aLanguage);
				if (mLanguageDataStates.isEmpty())
					mLanguageDataStates = null;
			}
			if (mLanguageStates != null) {
				mLanguageStates.remove(aLanguage);
				if (mLanguageStates.isEmpty())
					mLanguageStates = null;
			}
		}
	}

	/**
	 * Determines whether the language has a data state that is not
	 * cancelled, deleted, corrupt or invalid.
	 * 
	 * @param aLanguage
	 *            language
	 * @return check
	 */
	private boolean isLanguageStateValid(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			DataState state = getLanguageDataState(aLanguage);

			// A null state (an unknown language) counts as invalid.
			return (state != null && state != DataState.CANCELLED && state != DataState.DELETED && state != DataState.CORRUPT
					&& state != DataState.INVALID);

		}
	}

	private boolean isLanguageKeyValid(String aLanguage) {
		return (aLanguage.equals("") || sI18NService
				.isLanguageValid(aLanguage));
	}

	public void reload() throws LoadException {
		synchronized (mOwner.getMetamodel()) {
			// _dropState clears everything and rebuilds from the filesystem. When no original
			// language file exists, the pool stays without one and nothing is loaded.
			_dropState();
			if (mLanguageDataStates == null
					|| !mLanguageDataStates
							.containsKey(""))
				return;

			loadLanguageState("");
			// loadLanguageState does not throw, so corruption is detected here by querying the
			// state again.
			if (getLanguageDataState("") == DataState.CORRUPT) {
				String lMessage = "corrupt original language file for MDO: " + mOwner._getKey();
				sCategoryTexts.fatalT(sLocation, "reload()", lMessage);
				throw new LoadException(lMessage);
			}
		}
	}

	public List getNewLanguages()  
	{
		return getLanguagesByDataState(DataState.NEW);
	}

	public List getModifiedLanguages()
	{
		return getLanguagesByDataState(DataState.MODIFIED);
	}

	public List getDeletedLanguages()
	{
		return getLanguagesByDataState(DataState.DELETED);
	}

	public List getCancelledLanguages()
	{
		return getLanguagesByDataState(DataState.CANCELLED);
	}

	private List getLanguagesByDataState(DataState aDataState)  
	{
		synchronized (mOwner.getMetamodel()) {
			ArrayList result = new ArrayList();

			if (mLanguageDataStates != null) {
				for (Iterator it = mLanguageDataStates.keySet().iterator(); it
						.hasNext();) {
					String lKey = (String) it.next();
					DataState lDataState = (DataState) mLanguageDataStates
							.get(lKey);
					if (lDataState == aDataState) {
						result.add(lKey);
					}
				}
			}
			return result;

		}

	}

	/**
	 * Deletes a text from original language.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 */
	void deleteText(String aTextKey) throws DeleteException {
		// The caller must make sure the original language exists. Only the state and the map entry
		// are removed here, and the proxy itself is not flagged.
		synchronized (mOwner.getMetamodel()) {
			prepareLanguageForModify("");
			LanguageState lOriginalLanguage = (LanguageState) mLanguageStates
					.get("");
			lOriginalLanguage.removeLanguageText(aTextKey);
			setLanguageDataState("",
					DataState.MODIFIED);

			mTextObjects.remove(aTextKey);
		}
	}

	/**
	 * Gets all languages that provide text data for a specified text.
	 * 
	 * @param aTextKey
	 *            identifies the text
	 * @return text languages
	 */
	String[] getLanguages(String aTextKey) {
		synchronized (mOwner.getMetamodel()) {
			ArrayList result = new ArrayList();

			if (mLanguageDataStates != null) {
				for (Iterator it = mLanguageDataStates.keySet().iterator(); it
						.hasNext();) {
					String lLanguage = (String) it.next();

					// Every known language is loaded for this query, and a corrupt one throws
					// DataStateCorruptException. A language that failed to load leaves a null
					// LanguageState here.
					prepareLanguageForRead(lLanguage);
					LanguageState lLanguageState = (LanguageState) mLanguageStates
							.get(lLanguage);
					if (lLanguageState.containsKey(aTextKey))
						result.add(lLanguage);
				}
			}
			return (String[]) result.toArray(new String[0]);

		}
	}

	/**
	 * Refactors translatable text keys for the entire text pool.
	 * 
	 * @param aRefactoringService
	 *            RefactoringService that keeps track of all relevant old to new
	 *            name mappings
	 */
	public void refactorTextKeys(RefactoringService aRefactoringService) {
		synchronized (mOwner.getMetamodel()) {
			if (isEmpty())
				return;

			prepareLanguageForModify("");
			LanguageState languageState = (LanguageState) mLanguageStates
					.get("");
			ReferenceManager.Reference mdoKey = (ReferenceManager.Reference) ((DevelopmentObjectProxy) mOwner)
					._getKey();

			// When no text key needs renaming but the owner itself was renamed, the pool is still
			// marked MODIFIED so it gets saved under the owner's new identity.
			if (!languageState.hasKeysToRefactor(mdoKey, aRefactoringService)
					&& !aRefactoringService.refactor(mdoKey).equals(mdoKey))
				setLanguageDataState("",
						DataState.MODIFIED);
			else {
				if (languageState
						.hasKeysToRefactor(mdoKey, aRefactoringService)) {
					HashMap oldNew = languageState.refactorTextKeys(mdoKey,
							aRefactoringService);

					// Renamed keys get fresh proxies. References to the old proxies are not
					// updated or flagged deleted.
					for (Iterator it = oldNew.keySet().iterator(); it.hasNext();) {
						String lOldKey = (String) it.next();
						String lNewKey = (String) oldNew.get(lOldKey);

						mTextObjects.remove(lOldKey);
						mTextObjects.put(lNewKey, new TranslatableTextProxy(
								lNewKey, this));
					}
					setLanguageDataState("",
							DataState.MODIFIED);
				}
			}
		}
	}

	/**
	 * checks if a language is read only. 
	 * 
	 * @param aLanguage
	 *            language to test
	 * @return
	 * 			true if read-only, false otherwise
	 */
	public boolean isReadOnly(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			if (!isLanguageKeyValid(aLanguage))
				return true;

			// Transient mode skips all file permission checks, but only for valid language keys.
			if (mOwner.getMetamodel().isTransientModeEnabled())
				return false;
			
			// A NEW language is never read-only, because no file exists for it yet. The same holds
			// for CANCELLED.
			if (getLanguageDataState(aLanguage)
					== DataState.NEW
					|| getLanguageDataState(aLanguage)
							== DataState.CANCELLED)
				return false;

			// For an external owner every language is read-only, whatever the file permissions
			// are.
			return (((DevelopmentObjectProxy) mOwner).isExternal() || 	//readonly if the mdo is an external,
					mFilesystemService.isReadOnly(getAbsolutePath(aLanguage))); //or if the language file is read-only
		}
	}

	public ArrayList getReadOnlyLanguages() {
		synchronized (mOwner.getMetamodel()) {
			ArrayList lResult = new ArrayList();

			if (mLanguageDataStates != null) {
				for (Iterator it = mLanguageDataStates.keySet().iterator(); it
						.hasNext();) {
					String lLanguage = (String) it.next();

					if (isReadOnly(lLanguage))
						lResult.add(lLanguage);
				}
			}
			return lResult;

		}
	}

	/**
	 * Reloads the specified language if hollow and notifies if
	 * corrupt.
	 * <i>No semantic checks are performed!</i>
	 * 
	 * @param aLanguage
	 *            language to prepare
	 */
	private void prepareLanguageForRead(String aLanguage) {
		// The state is read before loading and again after a HOLLOW load, so a load failure that
		// sets CORRUPT throws here.
		DataState lDataState = getLanguageDataState(aLanguage);
		if (lDataState == DataState.HOLLOW) {
			loadLanguageState(aLanguage);
			lDataState = getLanguageDataState(aLanguage);
		}

		// On a read of the synced original language, the eviction timestamp is refreshed only
		// while cache eviction is enabled. A recent read then keeps the pool from being evicted.
		if (lDataState == DataState.SYNCED) {
			if (aLanguage.equals("")) {
				if (mOwner.getMetamodel().isCacheEvictionEnabled()) {
					mLastSynced = System.currentTimeMillis();
				}
			}

			return;
		}
		
		if (lDataState == DataState.MODIFIED 
				|| lDataState == DataState.DELETED) 
			return;

		// A null state (an unknown language) and NEW, CANCELLED or INVALID fall through without an
		// exception.
		if (lDataState == DataState.CORRUPT) {
			String lMessage = "attempt to access " 
					+ lDataState
					+ " language of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForRead()", lMessage);
			throw new DataStateCorruptException(
					(DevelopmentObject) mOwner, lMessage);
		}
	}

	/**
	 * Reloads the specified language if hollow and notifies if
	 * corrupted or read-only.
	 * <i>No semantic checks are performed!</i>
	 * 
	 * @param aLanguage
	 *            language to prepare
	 */
	private void prepareLanguageForModify(String aLanguage)
			throws ObjectNotModifiableException, DataStateDeletedException,
			DataStateCorruptException {
		// As in prepareLanguageForRead, the state is read again after a HOLLOW load, so a load
		// failure that sets CORRUPT throws here.
		DataState lDataState = getLanguageDataState(aLanguage);

		// reload state if hollow
		if (lDataState == DataState.HOLLOW) {
			loadLanguageState(aLanguage);
			lDataState = getLanguageDataState(aLanguage);
		}

		// check file permission
		if (isReadOnly(aLanguage)) {
			String lMessage = "attempt to modify read-only language \""
					+ aLanguage + "\" of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForModify()", lMessage);
			throw new ObjectNotModifiableException(
					(DevelopmentObject) mOwner, lMessage);
		}

		if (lDataState == DataState.DELETED
				|| lDataState == DataState.SYNCED
				|| lDataState == DataState.MODIFIED)
			return;

		if (lDataState == DataState.CORRUPT) {
			String lMessage = "attempt to modify "
					+ lDataState
					+ " language of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForModify()", lMessage);
			throw new DataStateCorruptException(
					(DevelopmentObject) mOwner, lMessage);
		}
	}

	/**
	 * Reloads the specified language if hollow, notifies if
	 * corrupted,read-only, or deleted.
	 * <i>No semantic checks are performed!</i>
	 * 
	 * @param aLanguage
	 *            language to prepare
	 */
	private void prepareLanguageForDelete(String aLanguage)
			throws ObjectNotModifiableException, DataStateDeletedException,
			DataStateCorruptException {
		// The order here is: load if HOLLOW, then the read-only check, then CORRUPT, then DELETED.
		// The first rule that matches decides the exception.
		DataState lDataState = getLanguageDataState(aLanguage);

		// reload state if hollow
		if (lDataState == DataState.HOLLOW)
			loadLanguageState(aLanguage);

		// check file permission
		if (isReadOnly(aLanguage)) {
			String lMessage = "attempt to delete read-only language \""
					+ aLanguage + "\" of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForDelete()", lMessage);
			throw new ObjectNotModifiableException(
					(DevelopmentObject) mOwner, lMessage);
		}

		if (lDataState == DataState.CORRUPT) {
			String lMessage = "attempt to delete "
					+ lDataState
					+ " language of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForDelete()", lMessage);
			throw new DataStateCorruptException(
					(DevelopmentObject) mOwner, lMessage);
		}

		// Deleting an already DELETED language is an error, while modifying one is not.
		if (lDataState == DataState.DELETED) {
			String lMessage = "attempt to delete "
					+ lDataState
					+ " language of MDO "
					+ ((DevelopmentObjectProxy) mOwner)._getKey();
			if (sLocation.beError())
				sCategoryObjectAccess.errorT(sLocation,
						"prepareLanguageForDelete()", lMessage);
			throw new DataStateDeletedException(
					(DevelopmentObject) mOwner, lMessage);
		}
	}

	/**
	 * Loads state for specified language from filesystem and assigns it to texts.
	 * On load failure the language is marked corrupt.
	 * <i>No semantic checks are performed!</i>
	 * 
	 * @param aLanguage
	 *            language to load
	 */
	private void loadLanguageState(String aLanguage) {

		LanguageState lState = null;

		// A failed load marks the language CORRUPT and leaves any earlier LanguageState in place.
		// Text proxies are reconciled only when the original language loads successfully.
		try {
			lState = mFilesystemService.loadXLF((MainDevelopmentObject) mOwner,
					aLanguage);
		} catch (LoadException ex) {
			LoggingService.getInstance()
					.logException(
							ex,
							sLocation,
							sCategoryTexts,
							"loadLanguageState",
							"could not load language file "
									+ getAbsolutePath(aLanguage) + ": ");
			setLanguageDataState(aLanguage, DataState.CORRUPT);
			return;
		}

		getLanguageStates().put(aLanguage, lState);
		setLanguageDataState(aLanguage, DataState.SYNCED);

		if (aLanguage.equals(""))
			injectState();
	}

	/**
	 * Creates an empty state for the specified language.
	 * 
	 * @param aLanguage
	 *            language to create
	 */
	public void createLanguageState(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			// Every new language gets an S2X ID. If creating it fails, the failure is logged and
			// rethrown unchecked, and the language is not registered.
			LanguageState newState = new LanguageState(aLanguage,
					mMasterLanguage);
			try {
				newState.createS2XID();
			} catch (Exception ex) {
				LoggingService.getInstance().logException(
						ex,
						sLocation,
						sCategoryTexts,
						"createLanguageState()",
						"error creating S2X-ID for new language " + aLanguage
								+ ": ");

				throw new RuntimeException(ex);
			}
			getLanguageStates().put(aLanguage, newState);
			setLanguageDataState(aLanguage, DataState.NEW);
		}
	}

	/**
	 * Updates <code>TranslatableText</code> objects after loading original
	 * language state.
	 */
	private void injectState() {
		// The clone of mTextObjects collects the proxies whose keys no longer exist in the
		// original language. Every key found in the state is removed from the clone. Whatever
		// remains is dropped from mTextObjects and flagged deleted. Existing proxies keep their
		// identity, so outside references to texts that still exist stay valid.
		TreeMap lPreviousTextObjects = (TreeMap) mTextObjects.clone();
		// This requires the original language ("") to be present in mLanguageStates. Every caller
		// either puts it there or loads it there first.
		LanguageState lOriginalLanguageState = (LanguageState) mLanguageStates
				.get("");

		for (Iterator it = lOriginalLanguageState.keyIterator(); it.hasNext();) {
			String lTextKey = (String) it.next();
			if (!lPreviousTextObjects.containsKey(lTextKey))
				mTextObjects.put(lTextKey, new TranslatableTextProxy(lTextKey,
						this));
			else
				lPreviousTextObjects.remove(lTextKey);
		}
		for (Iterator it = lPreviousTextObjects.values().iterator(); it
				.hasNext();) {
			TranslatableTextProxy lText = (TranslatableTextProxy) it.next();
			mTextObjects.remove(lText.getKey());
			lText.setDeleted(true);
		}
	}

	private Map getLanguageDataStates() {
		if (mLanguageDataStates == null) {
			mLanguageDataStates = new HashMap(5);
		}
		return mLanguageDataStates;
	}

	private Map getLanguageStates() {
		if (mLanguageStates == null) {
			mLanguageStates = new HashMap(5);
		}
		return mLanguageStates;
	}

	/**
	 * Gets the DataState of the specified language; returns null if
	 * mLanguageDataStates is null, i.e. no text pool file found at all!
	 * 
	 * @param aLanguage
	 *            language
	 * @return check
	 */
	public DataState getLanguageDataState(
			String aLanguage) {
		if (mLanguageDataStates == null)
			return null;
		return (DataState) mLanguageDataStates.get(aLanguage);
	}

	/**
	 * Updates the language data state.
	 * <i>No semantic checks are performed!</i> If previous state was NEW and new state is DELETED, the state is updated to CANCELLED.
	 * If previous state was NEW and new state is MODIFIED, the state is not updated!
	 * 
	 * @param aLanguage
	 *            language
	 * @param aNewDataState
	 *            new data state
	 */
	public void setLanguageDataState(String aLanguage, DataState aNewDataState) {
		// setLanguageDataState is a small state machine: an unchanged state returns early without
		// side effects. A NEW language stays NEW on MODIFIED, because it has never been written.
		// NEW followed by DELETED becomes CANCELLED, so the language is neither created nor
		// deleted on disk. NEW followed by any other state is stored as given. Only a request for
		// MODIFIED, DELETED or NEW marks the pool dirty and registers it in the write set, even
		// when NEW protection kept the stored state.
		DataState lOldDataState = (DataState) getLanguageDataStates().get(
				aLanguage);
		//update state only if new state differs from old state
		if (lOldDataState == aNewDataState)
			return;
		
		//protect status that was new before
		if (lOldDataState == DataState.NEW) {
			if (aNewDataState == DataState.DELETED) {
				mLanguageDataStates.put(aLanguage, DataState.CANCELLED);				
			}else if (aNewDataState == DataState.MODIFIED) {
				//do nothing
			} else {
				mLanguageDataStates.put(aLanguage, aNewDataState);
			}
		} else {
			mLanguageDataStates.put(aLanguage, aNewDataState);
		}

		// register changed text pools in the write set of the object cache
		if (aNewDataState==DataState.MODIFIED || aNewDataState == DataState.DELETED || aNewDataState == DataState.NEW) {
			// Text pools of MetamodelDocument owners are not put in the write set, but they make
			// the metamodel dirty all the same.
			ObjectCacheManager objectCacheManager = ((RootImpl) mOwner.getRoot())
					._getObjectCacheManager();
			if (!(mOwner instanceof MetamodelDocument)) {
				objectCacheManager.addTextPoolToWriteSet(this);
			}
			objectCacheManager.setDirty(true);
			mDirty = true;
		}
		// Only SYNCED on the original language ("") stamps mLastSynced. Translations never move
		// this timestamp.
		if (aLanguage.equals("") && aNewDataState == DataState.SYNCED) {
			mLastSynced = System.currentTimeMillis();
		}
	}


	/**
	 * Gets the modified flag.
	 * 
	 * @return modified flag.
	 */
	public boolean isModified() {
		return mDirty;
	}
	
	/**
	 * Gets the timestamp of the last sync of the original language
	 * (initialised with -1).
	 * 
	 * @return long
	 */
	public long getLastSynced() {

		return mLastSynced;

	}

	
	/**
	 * Sets the LastSynced timestamp of this TextPoolProxy.
	 * 
	 * @param aTimeStamp
	 * 					new timestamp
	 */
	public void setLastSynced(long aTimeStamp) {
		mLastSynced = aTimeStamp;
	}

	/**
	 * Sets the modified flag.
	 * 
	 * @param isDirty
	 */
	public void setDirty(boolean isDirty) {
		mDirty = isDirty;
	}
	
	/**
	 * Clones the original language of this pool.
	 * 
	 * @return original language, or <code>null</code> if empty or not cloneable
	 */
	public LanguageState cloneOriginalLanguage() {
		// isEmpty() also returns null when the original language has no texts, not only when it is
		// absent.
		if (isEmpty())
			return null;
		try {
			return (LanguageState) ((LanguageState) mLanguageStates
					.get("")).clone();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}
	
	/**
	 * implementation notice: it is the changemethods obligation to set the textpool's dataState.
	 * 
	 * @param aTextKey
	 * @param aTranslate
	 */
	public void changeTranslate(String aTextKey, boolean aTranslate) {
		// These change methods require an existing original language that contains aTextKey. An
		// unknown key leads to a NullPointerException on the returned TextData.
		prepareLanguageForModify("");
		TextData textdata = ((LanguageState)(mLanguageStates.get(""))).getLanguageText(aTextKey);
		textdata.setTranslate(aTranslate);
		setLanguageDataState("", DataState.MODIFIED);
		
	}


	public void changeMaxLength(String aTextKey, String aMaxTextLength) {
		prepareLanguageForModify("");
		TextData textdata = ((LanguageState)(mLanguageStates.get(""))).getLanguageText(aTextKey);
		textdata.setMaxLength(aMaxTextLength);
		setLanguageDataState("", DataState.MODIFIED);
	}

	public void changeDefaultLength(String aTextKey, String aDefaultTextLength) {
		prepareLanguageForModify("");
		TextData textdata = ((LanguageState)(mLanguageStates.get(""))).getLanguageText(aTextKey);
		textdata.setDefaultLength(aDefaultTextLength);
		setLanguageDataState("", DataState.MODIFIED);
	}

	public void changeTextType(String aTextKey, String aType) {
		prepareLanguageForModify("");
		TextData textdata = ((LanguageState)(mLanguageStates.get(""))).getLanguageText(aTextKey);
		textdata.setType(aType);
		setLanguageDataState("", DataState.MODIFIED);
	}


	public void changeTextState(String aTextKey, TextStateEnum aState) {
		prepareLanguageForModify("");
		TextData textdata = ((LanguageState)(mLanguageStates.get(""))).getLanguageText(aTextKey);
		textdata.setState(aState);
		setLanguageDataState("", DataState.MODIFIED);
	}


	/**
	 * Marks all languages as invalid and invalidates all text objects.
	 */
	public void _invalidate() {
		if (mLanguageDataStates != null) {
			// When a language was NEW, setLanguageDataState stores INVALID, but the pool is not
			// marked dirty.
			for (Iterator it = mLanguageDataStates.keySet().iterator(); it.hasNext();) {
				String lLanguage = (String) it.next();
				setLanguageDataState(lLanguage, DataState.INVALID);
			}
		}

		// notify TranslatableTextProxy objects
		for (Iterator it = mTextObjects.values().iterator(); it.hasNext();)
			((TranslatableTextProxy) it.next())._invalidate();
	}

	public void exportToFilesystem(String aAbsolutePath) throws SaveException {
		synchronized (mOwner.getMetamodel()) {
			// Only languages whose state is valid are exported. HOLLOW ones are loaded first, and
			// each one goes through its own export call.
			Iterator it = getValidLanguages().iterator();
			while (it.hasNext()) {
				String lanOfText = (String) it.next();
				prepareLanguageForRead(lanOfText);

				LanguageState state = (LanguageState) mLanguageStates
						.get(lanOfText);

				mFilesystemService.exportXLFToFilesystem(
						(MainDevelopmentObject) mOwner, state, aAbsolutePath);
			}

		}
	}

	public void exportToWriter(String aLanguageKey,
			OutputStreamWriter aOutputWriter) throws SaveException {
		synchronized (mOwner.getMetamodel()) {
			String lMessage = null;

			if (!isLanguageStateValid(aLanguageKey))
				lMessage = "the language " + "\"" + aLanguageKey
						+ "\" cannot be exported (not valid)";
			else if (aOutputWriter == null)
				lMessage = "OutputStreamWriter is null";
			else if (!aOutputWriter.getEncoding().equals("UTF8"))
				lMessage = "exportToWriter() requires an OutputStreamWriter with encoding \"UTF-8\"";

			if (lMessage != null) {
				if (sLocation.beError())
					sCategoryTexts.errorT(sLocation, "exportToWriter()",
							lMessage);
				throw new SaveException(exceptionMessage(lMessage));
			}

			// load the language if hollow, fail if corrupt
			prepareLanguageForRead(aLanguageKey);

			mFilesystemService
					.exportXLFToWriter((MainDevelopmentObject) mOwner,
							(LanguageState) mLanguageStates.get(aLanguageKey),
							aOutputWriter);

		}
	}

	String getAttributeNameFromTextKey(String aTextKey) {
		// The key format is path@property. "a/b@label" gives "label". A key without '@' is
		// returned whole.
		return aTextKey.substring(aTextKey.lastIndexOf('@') + 1);
	}

	public I18NTextProblem[] validateTexts() {
		synchronized (mOwner.getMetamodel()) {

			if (isEmpty())
				return new I18NTextProblem[0];

			createS2XValidator();
			if (mValidator == null)
				return new I18NTextProblem[0];

			ArrayList lProblems = new ArrayList();
			// Every text key of the original language is checked in every known language,
			// including languages that have no entry for the key.
			if (mLanguageDataStates != null) {
				for (Iterator it = mLanguageDataStates.keySet().iterator(); it
						.hasNext();) {
					String lLanguage = (String) it.next();

					for (Iterator it2 = mTextObjects.keySet().iterator(); it2
							.hasNext();) {
						String lTextKey = (String) it2.next();
						lProblems.addAll(checkTextData(lTextKey, lLanguage));
					}
				}
			}
			return (I18NTextProblem[]) lProblems
					.toArray(new I18NTextProblem[0]);

		}
	}

	/**
	 * creates the s2x validator when needed for code page checking
	 */
	private void createS2XValidator() {
		if (mValidator == null) {
			try {
				mValidator = Validator.getInstance(true);
				mValidator.setUseCodePageCheck(true);
			} catch (Throwable t) {
				LoggingService.getInstance().logException(t, sLocation,
						sCategoryTexts, "createS2XValidator()",
						"could not get S2X Validator: ");
			}
		}
	}

	public I18NTextProblem[] validateTexts(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			if (isEmpty())
				return new I18NTextProblem[0];
			createS2XValidator();
			if (mValidator == null)
				return new I18NTextProblem[0];

			ArrayList problems = new ArrayList();

			for (Iterator it2 = mTextObjects.keySet().iterator(); it2
					.hasNext();) {
				String textKey = (String) it2.next();
				problems.addAll(checkTextData(textKey, aLanguage));
			}

			return (I18NTextProblem[]) problems.toArray(new I18NTextProblem[0]);

		}
	}

	public I18NProblem[] validateLanguages() {
		synchronized (mOwner.getMetamodel()) {
			ArrayList problems = new ArrayList();
			// check for original language file
			if (mLanguageDataStates == null || mLanguageDataStates.isEmpty())
				return new I18NProblem[0];

			if (!mLanguageDataStates.keySet().contains(
					"")
					&& !mLanguageDataStates.keySet().contains(mMasterLanguage)) {
				problems
						.add(new I18NProblemImpl(
								(MainDevelopmentObject) mOwner,
								"Original language is missing although translations were found",
								SeverityEnum.WARNING));

			}
			return (I18NProblem[]) problems.toArray(new I18NProblem[0]);
		}
	}

	/**
	 * Removes all texts that are orphaned, i.e. texts without an owner
	 * development object.
	 * 
	 * @throws DeleteException
	 *             if removal of any text is denied
	 */
	public void removeOrphanedTexts() throws DeleteException {
		synchronized (mOwner.getMetamodel()) {
			if (isEmpty())
				return;
			// The map is iterated over a copy because text.delete() removes entries from
			// mTextObjects through deleteText.
			Map textObjects = (Map) mTextObjects.clone();
			for (Iterator it = textObjects.values().iterator(); it.hasNext();) {
				TranslatableTextProxy text = (TranslatableTextProxy) it.next();
				if (text.getDevelopmentObject() == null)
					text.delete();
			}
		}
	}

	/**
	 * Checks if any loaded language is older than its file on the
	 * filesystem.
	 * 
	 * @return true if any loaded language is outdated
	 */
	public boolean isOutdated() {
		synchronized (mOwner.getMetamodel()) {
			// mLanguageStates is null after a drop, or before any language has been loaded or
			// created.
			if (mLanguageStates == null)
				return false;
			for (Iterator it = mLanguageStates.keySet().iterator(); it.hasNext();) {
				String langKey = (String)it.next();
				if (this.isOutdated(langKey))
					return true;
			}
			return false;
		}
	}

	/**
	 * Checks if the loaded state of a language is older than its file on the
	 * filesystem.
	 * 
	 * @param aLanguage the language to be checked
	 * @return true if the file was modified after the language was loaded
	 */
	public boolean isOutdated(String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			LanguageState langState = (LanguageState)mLanguageStates.get(aLanguage);
			if (null!= langState){
				
				long lastSynced = langState.getLastModified();
				// A lastModified of -1 means the state was never synced from a file, so it cannot
				// be outdated.
				if (lastSynced == -1L) 
					return false;
				
				long lastTouched = mFilesystemService.getLastModified(this, aLanguage);

				if (lastTouched > lastSynced)
					return true;
			} 
			return false;
		}
	}

	public LanguageStateEnum getState(){
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null ||
					!mLanguageDataStates.containsKey(""))
				return null;

			prepareLanguageForRead("");
			
			LanguageState languageState = (LanguageState) mLanguageStates
					.get("");
			// In authoring mode the stored state is returned as it is. Otherwise it is
			// recalculated from the texts first.
			if (!mOwner.getMetamodel().isAuthoringModeEnabled()) {
				languageState.calculateState();
			}
			return languageState.getState();
		}
	}

	public void setState(LanguageStateEnum aState){
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null ||
					!mLanguageDataStates.containsKey(""))
				return;
			prepareLanguageForModify("");
			
			LanguageState languageState = (LanguageState) mLanguageStates
					.get("");
				languageState.setState(aState);
				setLanguageDataState("", DataState.MODIFIED);
		}
	}


	/**
	 * Sub method for the I18N checking methods.
	 * <p>
	 * Checks a single text against maximum length and codepage consistency.
	 * 
	 * @param aTextKey
	 *            key of text to be checked
	 * @param aLanguage
	 *            key of language to be checked
	 * @return collection of I18NTextProblem objects (empty list if no
	 *         problems found)
	 */
	ArrayList checkTextData(String aTextKey, String aLanguage) {
		synchronized (mOwner.getMetamodel()) {
			final String METHOD_NAME = "checkTextData()";
			String problem = "";
			ArrayList result = new ArrayList();

			// first, check for orphaned texts and the "do not translate" flag
			TranslatableText text = getText(aTextKey);
			// This assumes getText finds aTextKey. Orphaned texts are reported once, as a warning,
			// and no further checks run for them.
			if (text.getDevelopmentObject() == null) {
				problem = "Found orphaned translatable text \""
						+ text.getText(aLanguage)
						+ "\" not belonging to any development object";
				result.add(new I18NTextProblemImpl(text, aLanguage, problem,
						SeverityEnum.WARNING));

				return result;
			}

			if (text.getDoNotTranslate())
				return result;

			// retrieve the TextData instance for the language
			TextData data = getTextData(aTextKey, aLanguage);
			if (data == null)
				return result;

			// then check length and code pages
			String lText = data.getText();
			try {
				problem = mValidator.checkTextLength(lText, data.getType(),
						Integer.parseInt(data.getMaxLength()));
				if (!problem.equals(""))
					result.add(new I18NTextProblemImpl(text, aLanguage,
							problem, SeverityEnum.ERROR));

				// the original language is checked against the master language
				if (sI18NService.isCodepageValidationEnabled()) {

					// The original language has no key of its own, so its code page is checked
					// against the master language.
					if (aLanguage.equals("")) {
						problem = mValidator.checkAgainstCodepage(lText,
								mMasterLanguage);
					} else {
						problem = mValidator.checkAgainstCodepage(lText,
								aLanguage);
					}
					if (!problem.equals(""))
						result.add(new I18NTextProblemImpl(text, aLanguage,
								problem, SeverityEnum.WARNING));
				}

				if (!I18NService.getInstance().isAdvancedResourceType(data
						.getType())
						&& !sSourceValidator.isValid(lText)) {
					for (Iterator it = sSourceValidator.getWarnings().iterator(); it
							.hasNext();) {
						String lWarning = (String) it.next();
						result.add(new I18NTextProblemImpl(text, aLanguage,
								lWarning, SeverityEnum.WARNING));
					}
				}

			} catch (Throwable t) { 
				LoggingService.getInstance().logException(t, sLocation,
						sCategoryTexts, METHOD_NAME,
						"error validating translatable texts: ");
			}

			return result;
		}
	}

	/**
	 * TreeSet gives a sorted result, with "" first. States are only checked here, not loaded.
	 */
	private TreeSet getValidLanguages() {
		synchronized (mOwner.getMetamodel()) {
			TreeSet result = new TreeSet();
			if (mLanguageDataStates != null) {
				for (Iterator it = mLanguageDataStates.keySet().iterator(); it
						.hasNext();) {
					String lLanguage = (String) it.next();

					if (isLanguageStateValid(lLanguage))
						// do not prepare, just check state
						result.add(lLanguage);
				}
			}
			return result;

		}
	}

	// common code for all message exceptions
	private String exceptionMessage(String aMessage) {
		// This turns "the language ..." into "The language ...!". aMessage must not be empty.
		return aMessage.substring(0, 1).toUpperCase(Locale.ENGLISH)
				+ aMessage.substring(1) + '!';
	}

	/**
	 * Gets the raw language key, which is always the empty string.
	 * 
	 * @return raw language
	 */
	public String getRawLanguage() {
		return "";
	}


	/**
	 * @see com.sap.ide.metamodel.general.i18n.TextPool#getOriginalLanguage()
	 */
	public String getOriginalLanguage() {
		return "";
	}


	/**
	 * returns the S2XID of the original language's XLIFF file
	 * 
	 * @return String
	 */
	public String getS2XId() {
		synchronized (mOwner.getMetamodel()) {
			// Both S2X getters return null when there is no original language, and they load it if
			// it is HOLLOW.
			if (mLanguageDataStates == null ||
					!mLanguageDataStates.containsKey(""))
				return null;
			prepareLanguageForRead("");
			
			return ((LanguageState) mLanguageStates
					.get("")).getS2XID();
		}
	}

	/**
	 * returns Mapping from S2XID to ResName 
	 * 
	 * @return Map<String,String>
	 */
	public Map<String, String> getS2xIdMapping() {
		synchronized (mOwner.getMetamodel()) {
			if (mLanguageDataStates == null ||
					!mLanguageDataStates.containsKey(""))
				return null;
			prepareLanguageForRead("");
			
			return ((LanguageState) mLanguageStates
					.get("")).getS2XId2ResnameMapping();
		}
	}
	
	
}
