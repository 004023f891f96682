/*
 * Builds a space-separated list of name/version tokens. The global set is formatted once at
 * construction, while the component set is read from the Adapter's snapshot on each versions()
 * call and appended after a single space.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {

  public final String globalVersions;
  public final Adapter componentRegistrarVersions;

  public LibraryVersions(Set<LibraryVersion> globalVersions,
      Adapter componentVersions) {
    this.globalVersions = formatVersions(globalVersions);
    componentRegistrarVersions = componentVersions;
  }

  public String versions() {
    // The Adapter must wrap a HashSet, as the default int mode creates, or snapshot fails on its
    // cast.
    Set<LibraryVersion> componentVersions = componentRegistrarVersions.snapshot();

    if (componentVersions.isEmpty()) {
      // We avoid the trailing whitespace when there are no component versions
      return globalVersions;
    } else {
      return globalVersions + " " + formatVersions(componentVersions);
    }
  }

  /**
   * Joins entries as name/version with single spaces between them, in the set's iteration order:
   * {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
   */
  public static String formatVersions(Set<LibraryVersion> versions) {
    StringBuilder formatted = new StringBuilder();

    for (Iterator<LibraryVersion> iter = versions.iterator(); iter.hasNext();) {
      LibraryVersion pair = iter.next();

      formatted.append(pair.libraryName).append('/').append(pair.version);

      if (iter.hasNext()) {
        formatted.append(' ');
      }
    }

    return formatted.toString();
  }
}
