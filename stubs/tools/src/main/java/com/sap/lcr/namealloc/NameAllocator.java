/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). The name server itself is not rebuilt: this allocator answers from the names this machine holds, in a properties file per name server (in ~/.dtc/nameserver, or the folder of the system property com.sap.lcr.namealloc.store), one line per name: type/name = user key preliminary.
 */
package com.sap.lcr.namealloc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.naming.CompoundName;
import javax.naming.InvalidNameException;

import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameNotFoundException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.lcr.namealloc.api.NotOwnerException;
import com.sap.lcr.namealloc.api.ReservedBeforeException;

public class NameAllocator {

  private final File store;
  private final String user;

  public NameAllocator(URL url, String user, String password, KeyStore keyStore) {
    this.store = storeOf(url);
    this.user = user;
  }

  static File storeOf(URL url) {
    String dir = System.getProperty("com.sap.lcr.namealloc.store",
        System.getProperty("user.home") + File.separator + ".dtc" + File.separator + "nameserver");
    String server = url.getHost() + (url.getPort() >= 0 ? "_" + url.getPort() : "");
    return new File(dir, server + ".properties");
  }

  /** Whether this machine holds names of the name server at url. */
  public static boolean pingNameServer(URL url, KeyStore keyStore) {
    return storeOf(url).isFile();
  }

  public static boolean pingNameServer(com.tssap.dtr.client.lib.protocol.URL url, KeyStore keyStore) {
    return pingNameServer(url.toURL(), keyStore);
  }

  public static boolean checkUserOnNameServer(com.tssap.dtr.client.lib.protocol.URL url, String user,
      String password, KeyStore keyStore) throws CommunicationFailureException {
    return checkUserOnNameServer(url.toURL(), user, password, keyStore);
  }

  /** Whether the user may work with the name server at url: it must be known on this machine. */
  public static boolean checkUserOnNameServer(URL url, String user, String password, KeyStore keyStore)
      throws CommunicationFailureException {
    if (!pingNameServer(url, keyStore)) {
      throw new CommunicationFailureException("name server " + url + " is not known on this machine");
    }
    return user != null && user.length() > 0;
  }

  public String getMyConnectUser() {
    return user;
  }

  private synchronized Properties load() throws CommunicationFailureException {
    Properties p = new Properties();
    if (store.isFile()) {
      try (InputStream in = new FileInputStream(store)) {
        p.load(in);
      } catch (IOException e) {
        throw new CommunicationFailureException("cannot read " + store, e);
      }
    }
    return p;
  }

  private synchronized void save(Properties p) throws CommunicationFailureException {
    store.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(store)) {
      p.store(out, "names held by this machine for the name server");
    } catch (IOException e) {
      throw new CommunicationFailureException("cannot write " + store, e);
    }
  }

  private static String key(String type, CompoundName name) {
    return type + "/" + name.toString();
  }

  private static AllocationState state(CompoundName name, String entry) {
    if (entry == null) return new AllocationState(name.toString(), null, null, false);
    String[] f = entry.split(" ");
    return new AllocationState(name.toString(), f[0], f[1], Boolean.parseBoolean(f[2]));
  }

  /** The state of a name that this machine holds; NameNotFoundException for any other name. */
  public AllocationState getAllocationState(String type, CompoundName name)
      throws NameNotFoundException, CommunicationFailureException {
    String entry = load().getProperty(key(type, name));
    if (entry == null) {
      throw new NameNotFoundException(name + " is not known to the name server");
    }
    return state(name, entry);
  }

  /** Checks a name of the given type against the prefixes the name server allows. */
  public void checkName(String type, String name) throws NameSyntaxViolation, CommunicationFailureException {
    CompoundName[] prefixes = getAllowedPrefixList(type);
    if (prefixes.length == 0) return;
    for (CompoundName prefix : prefixes) {
      if (name.startsWith(prefix.toString())) return;
    }
    throw new NameSyntaxViolation(name + " does not start with an allowed prefix");
  }

  /** The prefixes that names of the given type must start with, from the line prefix.type. */
  public CompoundName[] getAllowedPrefixList(String type) throws CommunicationFailureException {
    String list = load().getProperty("prefix." + type);
    List<CompoundName> result = new ArrayList<CompoundName>();
    if (list != null) {
      for (String s : list.split(",")) {
        result.add(toName(s.trim()));
      }
    }
    return result.toArray(new CompoundName[result.size()]);
  }

  public AllocationState reservePreliminary(String type, CompoundName name, String userId, String description,
      Object context, boolean force, Object activity, Object parent)
      throws ReservedBeforeException, NotOwnerException, NameSyntaxViolation, CommunicationFailureException {
    return reserve(type, name, userId, true);
  }

  public AllocationState reserveSubNamePreliminary(String type, CompoundName name, String userId,
      String description, Object context, boolean force, Object activity, Object parent)
      throws ReservedBeforeException, NotOwnerException, NameSyntaxViolation, CommunicationFailureException {
    return reserve(type, name, userId, true);
  }

  private synchronized AllocationState reserve(String type, CompoundName name, String userId, boolean preliminary)
      throws ReservedBeforeException, NameSyntaxViolation, CommunicationFailureException {
    checkName(type, name.toString());
    Properties p = load();
    AllocationState old = state(name, p.getProperty(key(type, name)));
    if (old.isReserved()) {
      throw new ReservedBeforeException(name + " is reserved by " + old.getUserId(), old, false);
    }
    String reservationKey = UUID.randomUUID().toString();
    p.setProperty(key(type, name), userId + " " + reservationKey + " " + preliminary);
    save(p);
    return new AllocationState(name.toString(), userId, reservationKey, preliminary);
  }

  /** Frees a name; only the holder of the reservation key may. */
  public synchronized AllocationState revert(String type, CompoundName name, String reservationKey)
      throws NotOwnerException, NameNotFoundException, CommunicationFailureException {
    Properties p = load();
    AllocationState old = getAllocationState(type, name);
    if (!old.getReservationKey().equals(reservationKey)) {
      throw new NotOwnerException(name + " is reserved by " + old.getUserId(), old, false);
    }
    p.remove(key(type, name));
    save(p);
    return state(name, null);
  }

  public static CompoundName toName(String name) {
    Properties syntax = new Properties();
    syntax.put("jndi.syntax.direction", "left_to_right");
    syntax.put("jndi.syntax.separator", "/");
    try {
      return new CompoundName(name, syntax);
    } catch (InvalidNameException e) {
      throw new IllegalArgumentException(name, e);
    }
  }
}
