package com.ibm.sns.svk;

/**
 * Thrown when an item number lies outside the items of the current view. Unchecked, so the
 * item lookups need no throws clause.
 */
public
class InvalidItemException extends RuntimeException
{
  public InvalidItemException(int index)
  {
    // The message carries the rejected number, for example "Invalid item: 7".
    super("Invalid item: " + index);
  }
}
