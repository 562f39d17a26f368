/*
 * Hashes 20 bytes in one call and, in a second hash, as 8 bytes and then 12, reading the partial
 * hash into a DictItem between the two parts. The two hashes must end with the same SHA value.
 */
package com.ibm.tequila.security;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.tequila.common.DictItem;
import org.junit.jupiter.api.Test;

class TQhashTest {
    /** A resumed download checks the hash of the part it has, then goes on hashing the rest. */
    @Test
    void readingThePartialHashLeavesTheRunningDigestAlone() {
        byte[] data = "0123456789abcdefghij".getBytes();
        TQhash whole = new TQhash();
        whole.update(data, data.length);

        TQhash resumed = new TQhash();
        resumed.update(data, 8);
        DictItem part = new DictItem("file", "a");
        resumed.setDictVals(part, true);
        assertTrue(resumed.checkHashValue(part));
        // The item records the 8 bytes hashed so far as its size.
        assertEquals("8", part.getVal("size"));
        resumed.update(java.util.Arrays.copyOfRange(data, 8, data.length), data.length - 8);

        assertEquals(whole.getSHAvalue(), resumed.getSHAvalue());
        // Once the other 12 bytes are hashed, the saved partial value no longer matches the
        // running hash.
        assertFalse(resumed.checkHashValue(part));
        assertEquals(20, resumed.getByteCount());
    }
}
