package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * A class to help util launching sub-processes.
 * <p>
 * The most useful method in this class is <code>exec()</code>
 * which runs a sub-process as if using the standard 
 * <code>Runtime.getRuntime().exec()</code> call.
 * <p>
 * Example:
 * <pre>
 *     String cmd[] = { "prog", "arg1", "arg2" };
 *     SubProcess s = SubProcess.exec(cmd, true, true);
 * </pre>
 * This would start a process "prog" with arguments "arg1"
 * and "arg2".  Any stdout and stderr output from the sub-
 * process will be re-emited on this process's stdout and
 * stderr, respectively.
 */

public class SubProcess extends Thread {

  private String    cmd[];
  private boolean   verbose;
  private Process   process;
  private IOException failure;

  /**
   * Initializes a process to be exec'ed when <code>run()</code>
   * is called.
   *
   * @param cmd String array representing command to be executed.
   *        Generally this will contain the command at index 0 and 
   *        arguments at index 1 and greater.
   * @param verbose if true, debugging statements are output
   */

  SubProcess(String cmd[], boolean verbose) {
      // The array is kept as passed, not copied.
      this.cmd     = cmd;
      this.verbose = verbose;
  }

  /**
   * Create a <code>SubProcess</code> object and start its thread.
   * <p>
   * This method call is equivalent to constructing a <code>SubProcess</code>
   * object and calling <code>start()</code>.
   *
   * @param cmd String array representing command to be executed.
   *        Generally this will contain the command at index 0 and 
   *        arguments at index 1 and greater.
   * @param verbose if true, debugging statements are output
   * @param sync if true, this method call will not return until the
   *        process has completed execution, and a command that cannot be
   *        started throws the <code>IOException</code> here.
   */

  public static SubProcess exec(String cmd[], boolean verbose, boolean sync)
    throws IOException
  {
      SubProcess s = new SubProcess(cmd, verbose);
      s.start();
      if (sync) {
          try {
              // An interrupt ends the wait early, and the method returns while the process may
              // still be running.
              s.join();
          } catch (InterruptedException e) {
          }
          if (s.failure != null) {
              throw s.failure;
          }
      }
      return s;
  }

  /**
   * Return the <code>Process</code> object for this object.
   * <p>
   * Will return null if <code>run()</code> has not yet been called.
   * <p>
   * Depending upon when <code>getProcess()</code> was called, 
   * the process might have completed already.
   */ 

  public Process getProcess() {
      return process;
  }

  /**
   * Exec the command specified in the <code>cmd</code> array
   * argument to the constructor.
   * <p>
   * The command and its arguments are echoed on the
   * <code>System.err</code> stream, with a prefix if the
   * constructor's <code>verbose</code> is true.
   * <p>
   * If the sub-process emits anything on its <code>stdout</code>
   * or <code>stderr</code> stream, this method call will handle
   * emitting and such output on this process's <code>stdout</code>
   * or <code>stderr</code> stream, respectively.
   * <p>
   * An <code>IOException</code> thrown by
   * <code>Runtime.getRuntime().exec()</code> is kept for a synchronous
   * <code>exec()</code> to throw.
   */

  public void run() {
      if (verbose) {
         System.err.print("SubProcess.exec: ");
      }
      // The command is echoed on every run; verbose only adds the prefix.
      for (int i=0; i<cmd.length; i++) {
          System.err.print(cmd[i] + " ");
      }
      System.err.println();
      try {
         // An IOException from exec leaves process null.
         process = Runtime.getRuntime().exec(cmd);
         ReEmit err = new ReEmit(new BufferedReader(new InputStreamReader(
                                                process.getErrorStream())),
                                                System.err,
                                                verbose);
         ReEmit out = new ReEmit(new BufferedReader(new InputStreamReader(
                                                process.getInputStream())),
                                                System.out,
                                                verbose);
         // Both streams are drained on their own threads so that a full pipe buffer cannot block
         // the child. Joining them means run ends only when both streams reach end of file.
         err.start();
         out.start();
         err.join();
         out.join();
         process.waitFor();
      } catch (InterruptedException ie) {
      } catch (IOException ioe) {
         failure = ioe;
      }
  }

  /**
   * Gets the exit value of the sub-process.
   * @return int value
   */

  public int exitValue() throws IllegalThreadStateException {
     // Throws IllegalThreadStateException while the process is still running.
     return process.exitValue();
  }

  /**
   * Determine if the enclosed <code>Process</code> is
   * still running.
   * @return <code>true</code> if sub-process is still running.
   */

  public boolean isRunning() {
     try {
        // exitValue throws while the process is running, which is why that exception means true
        // here.
        process.exitValue();
        return false;
     } catch (IllegalThreadStateException ex) {
        return true;
     }
  }
 
  /**
   * Force the enclosed <code>Process</code> to terminate.
   */

  public void terminate() {
     process.destroy();
  }

  /**
   * An internal class to re-emit lines from a sub-process's
   * stderr or stdout stream onto this process's stderr or
   * stdout stream, respectively.
   */

  private static class ReEmit extends Thread {
    /*
     * Create a thread to read lines of text from in and re-emit
     * them on out.
     */
    public ReEmit(BufferedReader in, PrintStream out, boolean verbose) {
        in_ = in;
        out_ = out;
        verbose_ = verbose;
    }
    /**
     * Copies lines until end of stream; a read error ends the copy silently.
     */
    public void run() {
       try {
           String stuff = in_.readLine();
           while (stuff != null) {
              if (verbose_) {
                 out_.print("SubProcess.exec: ");
              }
              out_.println(stuff);
              stuff = in_.readLine();
           }
       } catch (IOException e) {
       }
       if (verbose_) {
          out_.println("SubProcess.exec: ReEmit completed.");
       }
    }
    private BufferedReader in_ = null;
    private PrintStream out_ = null;
    private boolean verbose_ = false;
  }

}
