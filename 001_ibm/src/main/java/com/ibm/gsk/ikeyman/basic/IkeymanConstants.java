package com.ibm.gsk.ikeyman.basic;

/**
 * Constants shared by the key management classes. The dialogs use none of them yet.
 */
public interface IkeymanConstants {
}
