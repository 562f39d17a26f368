/*
 * The constructor blocks its caller for the given number of seconds: it starts a thread that
 * sleeps that long, then yields in a loop until the thread is no longer alive.
 */
package com.ibm.rtpwid.util;

/**
 * Just wait for n seconds
 */

public class JustWait implements Runnable
{
  static final String copyright =
  "\n\n(C) Copyright IBM Corp. 2001.\n" +
  "(C) Copyright Tivoli Systems Inc., an IBM Company 2001.\n\n";

  /**
   * Static, so every instance shares these two fields; a second JustWait created during a wait
   * replaces them.
   */
  private static int howLong;
  private static Thread runner;

  /**
   * @param              inTime
   */
  public JustWait(final int inTime) {
    JustWait.howLong = inTime * 1000;
    System.out.println("I am waiting now.......");
    try  {
      runner = new Thread(this);
      runner.start();
      while (runner.isAlive()) { Thread.currentThread().yield(); }
    }
    catch (Exception e) {
      System.out.println("The wait isn't working...");
      System.out.println(e.toString());
    }
    System.out.println("I am through waiting.");
  }

  public void run() {
    try {
      Thread.sleep(howLong);
      // Ends the sleeping thread itself once the sleep is over.
      runner.stop();
    } catch(InterruptedException e) {}
  }
}
