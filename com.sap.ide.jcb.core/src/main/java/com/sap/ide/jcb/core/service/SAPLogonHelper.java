package com.sap.ide.jcb.core.service;

import com.sap.ide.jcb.core.util.LogHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * SAPLogonHelper
 * This class gets all the settings from the local saplogon.ini and uses them to create a list
 * of the available SAPSystems, there origin.
 * It searches for the files in the path given by the SAPLOGON_INI_FILE environment variable
 * and in the paths stored in java.library.path.
 * USAGE: You will need an instance of this class or for further information look at the
 * parameters and methods you find under "public"
 */
public class SAPLogonHelper {
	//priv array contains all the information for every system
	private ArrayList systems = new ArrayList();

	//contains all the available routers
	private Map allRouters = new HashMap();

	//width of the longest line in the combobox
	public int maxWidth = 0;

	/**
	 * loads the saplogon.ini and saproute.ini file from the path mentioned above and
	 * creates an array with informations
	 */
	public SAPLogonHelper() {
		// Index 0 is a blank placeholder entry. It is never pruned, because the cleanup loop stops
		// at index 1, and the lookups return 0 when nothing matches.
		systems.add(new LogicalSystem());

		char[] buffer = new char[15];
		FileReader saplogonFileReader, saprouteFileReader;
		boolean nextPath = true;
		String headLine = "";
		String content = "";
		String title = "";
		// Both files are searched on SAPLOGON_INI_FILE first and then each java.library.path
		// entry. The first path that opens wins.
		String currentpath, libraryPaths = System.getProperty("java.library.path");
		String allLibraryPaths=libraryPaths;

		Properties properties=null;
		try
		{
			properties = readEnvironmentalVariables();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		if ( properties != null ) {
			// When the variable is unset, this prepends the text "null", which becomes a path that
			// simply fails to open.
			libraryPaths = properties.getProperty("SAPLOGON_INI_FILE")+System.getProperty("path.separator")+libraryPaths;
				allLibraryPaths = libraryPaths;
		}

		/* this while searches the path, where the file can be found =====================================	*/
		while (libraryPaths.length() > 0 && nextPath)
		//while path not empty, breakes on successfull finding file
		{
			int ind = libraryPaths.indexOf(System.getProperty("path.separator"));
			// ind > 0 treats a leading separator as having no separator, so the rest of the string
			// is used as one path.
			if (ind > 0) {

				currentpath = new String(libraryPaths.substring(0, ind));
				libraryPaths = new String(libraryPaths.substring(ind + 1));
			} else {
				currentpath = new String(libraryPaths);
				libraryPaths = "";
			}
			try {
				// A path already ending in the file name gets a trailing separator appended.
				if (currentpath.endsWith("saplogon.ini"))
					saplogonFileReader =
						new FileReader(
							currentpath + System.getProperty("file.separator"));
				else
					saplogonFileReader =
						new FileReader(
							currentpath
								+ System.getProperty("file.separator")
								+ "saplogon.ini");
				// The search stops as soon as the file opens; a parse exception later resets this
				// so the next path is tried.
				nextPath = false;

				//					looking for "SessManKey" --- end of saplogon.ini file
				while (headLine.indexOf("SessManKey") == -1
					&& !headLine.equals("EndOfFile")) {

					//					looking for "[Router" or "[TemplateEntry]..."
					while (
					(headLine.indexOf("[") == -1
							|| (headLine.indexOf("Router") == -1
								&& headLine.indexOf("SncName") == -1
								&& headLine.indexOf("SncChoice") == -1
								&& headLine.indexOf("Description") == -1
								&& headLine.indexOf("MSSysName") == -1
								&& headLine.indexOf("Database") == -1
								&& headLine.indexOf("Server") == -1
								&& headLine.indexOf("MSSrvName") == -1
								&& headLine.indexOf("Origin") == -1))
						&& !headLine.equals("EndOfFile")) {

						headLine = readLine(saplogonFileReader);
					}

					if (!headLine.equals("EndOfFile")) {
						// For a header such as "[Server]" the title is "Server".
						title =
							headLine.substring(1, headLine.indexOf(']', 0));
						headLine = readLine(saplogonFileReader);

						//						read line while a Item and "=" is found
						while (headLine.indexOf("Item") >= 0) {

							int eqpos = headLine.indexOf("=");
							// "Item3=abc" gives number 3 and content "abc". Router items are
							// inserted at their number, so they must appear first and in order.
							// Other sections look up that index and throw if it is missing, which
							// abandons this file.
							int number = new Integer(headLine.substring(4, eqpos)).intValue();
							content = new String(headLine.substring(eqpos + 1));

							if (title.equals("Router")) {
								systems.add(number, new LogicalSystem(content));
							} else {

								LogicalSystem ls = (LogicalSystem) systems.get(number);

								if (title.equals("Description"))
									ls.setLogicalName(content);

								if (title.equals("MSSysName"))
									ls.setNameForBorder(content);

								if (title.equals("MSSrvName"))
									ls.setMessageServer(content);

								if (title.equals("Server"))
									ls.setServer(content);

								if (title.equals("Database"))
									ls.setSystemNumber(content);

								if (title.equals("Origin"))
									ls.setOrigin(content);

								if (title.equals("SncName"))
									ls.setPartnerName(content);

								if (title.equals("SncChoice"))
									ls.setSecurityLevel(content);

							}
							headLine = readLine(saplogonFileReader);
						}

					} //end of while Item found
				}

				//					********************************************************************
				//					*																	*
				//					* 				close saplogon.ini and open saproute.ini			*
				//					*																	*
				//					********************************************************************

				saplogonFileReader.close();

			} //try
			catch (Exception ex) {

				// Any failure, whether opening the file or parsing it, moves on to the next path.
				nextPath = true;
			}
		} //while path


		libraryPaths=allLibraryPaths;
		nextPath = true;
		while (libraryPaths.length() > 0 && nextPath)
		//while path not empty, breakes on successfull finding file
		{
			int ind = libraryPaths.indexOf(System.getProperty("path.separator"));
			if (ind > 0) {
				currentpath = new String(libraryPaths.substring(0, ind));
				libraryPaths = new String(libraryPaths.substring(ind + 1));
			} else {
				currentpath = new String(libraryPaths);
				libraryPaths = "";
			}
			try {
				if (currentpath.endsWith("saproute.ini"))
					saprouteFileReader =
						new FileReader(
							currentpath + System.getProperty("file.separator"));
				else
					saprouteFileReader =
						new FileReader(
							currentpath
								+ System.getProperty("file.separator")
								+ "saproute.ini");
				nextPath = false;
				// headLine is reset here because the first loop leaves it as "EndOfFile" or the
				// SessManKey line.
				headLine = "";

				// 					looking for [Router Information] until EndOfFile
				while (!headLine.equals("EndOfFile")) {

					//						looking for [Router...
					while ((headLine.indexOf("[") == -1
						|| headLine.indexOf("Router") == -1)
						&& !headLine.equals("EndOfFile")) {

						headLine = readLine(saprouteFileReader);
					}

					if (!headLine.equals("EndOfFile")) {
						title =
							headLine.substring(1, headLine.indexOf(']', 0));
						headLine = readLine(saprouteFileReader);
						//							save all routers to array with name as index


						while (headLine.indexOf("[") == -1
							&& !headLine.equals("EndOfFile")) {
							// "name=host" maps name to host; a line without '=' throws and
							// abandons this file.
							String routerName =
								headLine.substring(0, headLine.indexOf('='));
							String routerAddress =
								headLine.substring(
									headLine.indexOf('=') + 1,
									headLine.length());
							allRouters.put(routerName, routerAddress);

							headLine = readLine(saprouteFileReader);
						} // while not table header not found.

					} //end of if

				} //end of while

				//					********************************************************

				saprouteFileReader.close();

			} //try
			catch (Exception ex) {
				nextPath = true;
			}
		}
		//reduce systems by empty values
		for (int i = systems.size()-1; i> 0; i--) {
				LogicalSystem ls = (LogicalSystem) systems.get(i);
				if (	 ls.getLogicalName().length()==0 ||
						 ls.getSystemNumber().length()==0 	||
						(ls.getServer().length()==0 && ls.getServer().length()==0)
					)
				systems.remove(i);
		}
		// save the length of the longest system name
		maxWidth=0;
		for (int i=0; i<systems.size(); i++) {
			int len=((LogicalSystem) systems.get(i)).getLogicalName().length();
			if (len>maxWidth) maxWidth= len;
		}
	}

	/**
	 * reads a line from a file
	 *
	 * @return a String representing the line, or "EndOfFile"
	 * @param fr
	 *            the file to be read
	 */
	private String readLine(FileReader fr) {
		int res = 0;
		char[] c = new char[1];
		StringBuffer r = new StringBuffer();
		try {
			// Reads one char at a time. CR is dropped, and LF ends the line. End of stream returns
			// a last line without a newline first, and "EndOfFile" on the next call.
			while (c[0] != '\n' && res >= 0) {
				res = fr.read(c);
				if (res == -1)
					return r.length() > 0 ? r.toString() : "EndOfFile";
				if (c[0] != '\n' && c[0] != '\r') {
					r.append(c[0]);
				}
			}

		} catch (Exception ex) {LogHandler.logException(ex);}

		return r.toString();

	}

/**
 * this function returns an array to fill a combobox
 * syntax: see private array systems for more information
 *
 * @return object Vector
 */
	public Vector getComboboxItems() {

		Vector returnVector = new Vector();

		for (int i = 0; i < systems.size(); i++)
			returnVector.addElement(
				(LogicalSystem) systems.get(i));
		return returnVector;
	}

/**
 * get the position of the logicalSystem in the systems array
 *
 * @return an int
 * @param g_server
 *            the server
 * @param g_SystemNumber
 *            the system number
 */
	public int getLogicalSystem (String g_server, String g_SystemNumber) {
	    String srv1;
	    // Only the host part before the first dot is compared, so "host.example" matches "host".
	    if (g_server.indexOf(".")>0)
            srv1 = g_server.substring(0, g_server.indexOf("."));
        else
	        srv1 = g_server;
		for (int i = 0; i < systems.size();i++)	{
		    String srv2;
		    if (((LogicalSystem)systems.get(i)).getServer().indexOf(".")>0)
                srv2 = ((LogicalSystem)systems.get(i)).getServer().substring(0, ((LogicalSystem)systems.get(i)).getServer().indexOf("."));
            else
		        srv2 = ((LogicalSystem)systems.get(i)).getServer();

			if(srv1.equals(srv2) &&
			   ((LogicalSystem) systems.get(i)).getSystemNumber()
				.equals(g_SystemNumber) ) return i;
		}

		// 0 means no match and points at the blank placeholder.
		return 0;
	}

/**
 * get the position of the logicalSystem in the systems array
 *
 * @return an int
 * @param messageServer
 *            the message server
 * @param logSystem
 *            the system name
 * @param group for the logicalSystem
 */
	public int getLogicalSystem (String messageServer, String logSystem, String group) {
	    String msSrv1;
	    if (messageServer.indexOf(".")>0)
            msSrv1 = messageServer.substring(0, messageServer.indexOf("."));
        else
	        msSrv1 = messageServer;
		// The group is compared against the server field and logSystem against nameForBorder.
		for (int i = 0; i < systems.size();i++)	{
		    String msSrv2;
		    if (((LogicalSystem)systems.get(i)).getMessageServer().indexOf(".")>0)
                msSrv2 = ((LogicalSystem)systems.get(i)).getMessageServer().substring(0, ((LogicalSystem)systems.get(i)).getMessageServer().indexOf("."));
            else
		        msSrv2 = ((LogicalSystem)systems.get(i)).getMessageServer();

			if(msSrv1.equals(msSrv2) &&
			   ((LogicalSystem) systems.get(i)).getServer().equals(group) &&
			   ((LogicalSystem) systems.get(i)).getNameForBorder().equals(logSystem) )  return i;
		}

		return 0;
	}

/**
 * get the messageServer of the logicalSystem in the systems array
 *
 * @return a String part of messageServer in saplogon.ini or null
 * @param g_system
 *            number selected in f4
 */
	public String getMessageServer(int g_system) {

		// Throws IndexOutOfBoundsException for an index outside the list.
		return ((LogicalSystem) systems.get(g_system))
			.getMessageServer();
	}

/**
 * get the router of the selected logical system
 *
 * @param g_system
 *            number selected in f4
 */
	public String getRouter(int g_system) {
		return ((LogicalSystem) systems.get(g_system))
			.getRouter();
	}

/**
 * get the server of the logicalSystem in the systems array
 *
 * @return a String part of messageServer in saplogon.ini or null
 * @param g_system
 *            number selected in f4
 */
	public String getServer(int g_system) {

		return ((LogicalSystem) systems.get(g_system))
			.getServer();
	}

/**
 * get the systemNumber of the logicalSystem in the systems array
 *
 * @return a 2 char String systemNumber or null
 * @param g_system
 *            number selected in f4
 */
	public String getSystemNumber(int g_system) {

		return ((LogicalSystem) systems.get(g_system))
			.getSystemNumber();
	}

/**
 * get the origin of the logicalSystem.
 * useful if you want to know if a logicalsystem comes from saplogon.ini or
 * saprouter.ini.
 *
 *@return String origin
 */

	public String getOrigin(int g_system) {

		return ((LogicalSystem) systems.get(g_system))
			.getOrigin();
	}

/**
 * this function will tell you if you should enable or disable your combobox
 * you created to show the system information from saplogon.ini
 *
 * @return false if there is no entry in the local saplogon.ini, else true
 */

	public boolean comboboxUsable() {
		// True only when at least one real system exists besides the placeholder at index 0.
		return systems.size() > 1;
	}

	/**
	 * get the nameForBorder property
	 *
	 * @param g_system the logical system number in systems array
	 */
	public String getNameForBorder(int g_system) {

		return ((LogicalSystem) systems.get(g_system))
			.getNameForBorder ();
	}

	public static void main(String[] args) {

		new SAPLogonHelper();

	}

	public static Properties readEnvironmentalVariables() throws Throwable{
		Process p = null;
		Properties envVars = new Properties();
		Runtime r = Runtime.getRuntime();
		// The shell command is picked by OS name; anything not matched as Windows runs "env".
		String OS = System.getProperty("os.name").toLowerCase();
		// for Windows 9x we need a process to run the environmental variables
		if (OS.indexOf("windows 9") > -1) {
			p =	r.exec( "command.com /c set" );
		}
		//if we are running on Windows NT it will be something different
		//but note that Windows uses 'set' (e. g. XP = Windows NT 5.1)
		else if ( (OS.indexOf("nt") > -1)|| (OS.indexOf("windows 2000") > -1)
					|| (OS.indexOf("windows 2003") > -1)|| (OS.indexOf("windows xp") > -1) 
					|| (OS.indexOf("windows 7") > -1) || (OS.indexOf("windows vista") > -1)
					|| (OS.indexOf("windows") > -1))
		{
			p = r.exec( "cmd.exe /c set" );
		}
		// for UNIX systems we need the env variable to be executed
		else {
			p = r.exec( "env" );
		}
		BufferedReader br = new BufferedReader
		( new InputStreamReader( p.getInputStream() ) );
		String s;
		while( ( s = br.readLine() ) != null ) {
			// Only the first '=' splits the line, so a value may contain '='.
			int idx = s.indexOf( '=' );
			// skip continuation lines of multi-line values
			if ( idx < 0 )
				continue;
			String key = s.substring( 0, idx );
			String value = s.substring( idx + 1 );
			envVars.setProperty( key, value );
		}
		return envVars;
	}
	/**
	 * returns all available routers.
	 */
	public Map getAllRouters() {
		return allRouters;
	}
}
