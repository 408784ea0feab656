/*
 * Vetoes only socket connect and resolve checks, judged by host. Every other permission passes,
 * because the method returns without throwing; this includes listen and accept for local test
 * servers. The host is cut from the permission's name, lowercased, and compared against a fixed
 * allow list.
 */
package com.dorrevik.tskj;

import java.net.SocketPermission;
import java.security.Permission;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Installed for the whole test JVM with -Djava.security.manager=com.dorrevik.tskj.libs.NetGuard
 * (surefire argLine). Allows every permission except resolving/connecting to hosts that are not
 * loopback: SDKs such as Tencent X5 contain code that calls their servers (TbsDownloader, started by
 * initX5Environment), and tests must not reach the internet. Blocked attempts throw SecurityException
 * (the SDK sees "no network") and are recorded in BLOCKED.
 */
public final class NetGuard extends SecurityManager {
  /**
   * Insertion order keeps hosts in the order they were first seen. The set is synchronized because
   * checks may come from any thread.
   */
  public static final Set<String> BLOCKED = Collections.synchronizedSet(new LinkedHashSet<>());

  @Override
  public void checkPermission(Permission p) {
    if (p instanceof SocketPermission) {
      String actions = p.getActions();
      if (actions.contains("connect") || actions.contains("resolve")) {
        String host = host(p.getName());
        if (!allowed(host)) {
          // add returns false for a host already blocked, so each host is printed once, while
          // every attempt still throws.
          if (BLOCKED.add(host)) {
            System.err.println("[NetGuard] blocked " + actions + " " + p.getName());
          }
          throw new SecurityException("NetGuard: no network in tests (" + p.getName() + ")");
        }
      }
    }
  }

  @Override
  public void checkPermission(Permission p, Object context) {
    // The same rule applies to checks made against a given security context.
    checkPermission(p);
  }

  static String host(String name) {
    if (name.startsWith("[")) {
      return name.substring(1, name.indexOf(']'));
    }
    int c = name.indexOf(':');
    return c < 0 || name.indexOf(':', c + 1) >= 0 ? name : name.substring(0, c);
  }

  static boolean allowed(String h) {
    h = h.toLowerCase();
    // An empty host and "*" pass. So does this machine's HOSTNAME value, which defaults to
    // localhost when unset.
    return h.isEmpty() || h.equals("localhost") || h.startsWith("127.") || h.equals("::1")
        || h.equals("0:0:0:0:0:0:0:1") || h.equals("0.0.0.0") || h.equals("*")
        || h.equals(System.getenv().getOrDefault("HOSTNAME", "localhost").toLowerCase())
        // Robolectric may fetch android-all from Maven Central when it is not in ~/.m2
        || h.equals("repo1.maven.org") || h.equals("repo.maven.apache.org");
  }
}
