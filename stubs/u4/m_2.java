/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): an encoded datatransport payload.
 */
package u4;

import r4.c_2;

public final class m_2 {
    public m_2(c_2 encoding, byte[] bytes) {
    }
}
