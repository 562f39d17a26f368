/*
 * Callback through which a speech engine reports back a previously sent index value.
 */
package com.ibm.sns.speech.output;

import java.util.EventListener;

public interface ACJSIndexListener extends EventListener {

    public void receivedIndex(int index);

}
