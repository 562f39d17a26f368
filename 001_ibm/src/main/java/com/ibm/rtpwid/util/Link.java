/*
 * Node of a singly linked chain holding one value and the next node, where a null next ends the
 * chain.
 */
package com.ibm.rtpwid.util;

class Link {
    ///////////////////////////////////////////////////////////////////////////
    // MEMBERS
    ///////////////////////////////////////////////////////////////////////////
    Object data;
    Link next;

    Link(Object inData, Link inNext) {
            data = inData;
            next = inNext;
    }
}
