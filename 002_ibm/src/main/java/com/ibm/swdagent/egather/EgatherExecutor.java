/*
 * Runs egather2.exe as a child process from the application install directory, waits for it, and
 * turns its exit code into either an exception or an Egather2Parser over the XML the tool wrote.
 * The full and minimal runs differ only in their argument array and output file name; each call
 * starts a new process and parses a new file.
 */
package com.ibm.swdagent.egather;

import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.util.Tools;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the external egather2.exe synchronously and wraps its XML output in a parser.
 */
public class EgatherExecutor {
	private Logger logger = Log.getDefaultLogger();

	/**
	 * Relative to the install dir: the command writes sEGATHERFILE + ".XML" there and the executor
	 * reads it from there.
	 */
	public final static String sEGATHERFILE = "egather/sysreco";

	/**
	 * Minimal counterpart of sEGATHERFILE; the minimal run writes and reads this name plus ".XML".
	 */
	public final static String sEGATHERFILEMIN = "egather/sysrecomin";

	/**
	 * Directory of the executable, computed once from the install directory when the class loads.
	 */
	public final static String sEGATHERPATH = new StringBuffer().append(
			Tools.getApplicationInstallDir()).append("egather/").toString();

	/**
	 * There is no space between -filename and the opening quote, so the tool receives
	 * -filename"<path>". Runtime.exec(String) splits on whitespace, so runCmd runs the argument
	 * arrays below from the install dir instead, with the file path relative to it.
	 */
	public final static String egatherCommand = new StringBuffer().append(
			sEGATHERPATH).append("egather2.exe -filename\"").append(
			Tools.getApplicationInstallDir()).append(sEGATHERFILE).append(
			"\" -silent -local -p device_manager enable_hardwareid")
			.toString();

	/**
	 * String form of the minimal run: only three probes are requested and no device manager option
	 * is passed.
	 */
	public final static String egatherMinimalCommand = new StringBuffer()
			.append(sEGATHERPATH).append("egather2.exe -filename\"").append(
					Tools.getApplicationInstallDir()).append(sEGATHERFILEMIN)
			.append(
					"\" -silent -probes REGIONAL_SETTINGS GATHERER_INFORMATION SYSTEM_SUMMARY -local")
			.toString();

	/**
	 * The executable path is absolute while the output name is relative; it resolves against the
	 * install directory because runCmd starts the process there.
	 */
	private final static String[] egatherArgs = { sEGATHERPATH + "egather2.exe",
			"-filename\"" + sEGATHERFILE + "\"", "-silent", "-local", "-p",
			"device_manager", "enable_hardwareid" };

	private final static String[] egatherMinimalArgs = { sEGATHERPATH + "egather2.exe",
			"-filename\"" + sEGATHERFILEMIN + "\"", "-silent", "-probes",
			"REGIONAL_SETTINGS", "GATHERER_INFORMATION", "SYSTEM_SUMMARY", "-local" };

	/*
	 * return values: 0 - program executed ok, 1 - failed to open or write the
	 * output file, -1 - failed to execute eGather2 program
	 */
	private int runCmd(String[] cmd) throws IOException {
		int rc;

		Runtime rt = Runtime.getRuntime();
		// A null environment makes the child inherit this process's environment; the working
		// directory is the install directory.
		Process proc = rt.exec(cmd, null, new File(Tools.getApplicationInstallDir()));

		try {
			// After an interrupted wait the warning is logged and exitValue is still called, which
			// throws IllegalThreadStateException if the process has not yet exited.
			proc.waitFor();

		} catch (InterruptedException e) {

			logger
					.log(Level.WARNING,
							"eGatherer recognition proccess was interrupted");
		}

		rc = proc.exitValue();

		return rc;
	}

	public Egather2Parser executeEgather() throws Exception {
		// The initial value is replaced by runCmd's result before it is read.
		int rceGather = 9;

		rceGather = runCmd(egatherArgs);

		logger.log(Level.INFO, new StringBuffer().append(
				"************** RC eGatherer: ").append(rceGather).toString());

		// Any nonzero code ends in an exception; codes other than 1 and -1 are reported with their
		// number, so 3 gives "internal error 3, program abort()".
		if (rceGather != 0) {
			if (rceGather == 1) {
				logger.log(Level.SEVERE,
						"failed to open or write the output file -> "
								+ egatherCommand);

				throw new Exception("failed to open or write the output file");
			} else if (rceGather == -1) {
				logger.log(Level.SEVERE, "Failed to execute eGather2 program");

				throw new Exception("Failed to execute eGather2 program");
			} else {
				logger.log(Level.SEVERE,
						"Internal error " + rceGather + ", program abort()");

				throw new Exception(new StringBuffer().append(
						"internal error ").append(rceGather).append(
						", program abort()").toString());
			}
		}
		// Example: with install directory D, the file read is D + "egather/sysreco.XML", the name
		// the tool was told to write under its working directory.
		return new Egather2Parser(Tools.getApplicationInstallDir() + sEGATHERFILE + ".XML");
	}

	public Egather2Parser executeEgatherMinimal() throws Exception {
		int rceGather = 9;

		rceGather = runCmd(egatherMinimalArgs);

		logger.log(Level.INFO, new StringBuffer().append(
				"************** RC eGatherer Minimal: ").append(rceGather)
				.toString());

		if (rceGather != 0) {
			if (rceGather == 1) {
				logger.log(Level.SEVERE,
						"failed to open or write the output minimal file");

				throw new Exception(
						"failed to open or write the output minimal file");
			} else if (rceGather == -1) {
				logger.log(Level.SEVERE,
						"Failed to execute eGather2 minimal program");

				throw new Exception(
						"Failed to execute eGather2 minimal program");
			} else {
				logger.log(Level.SEVERE,
						"Internal error " + rceGather + ", program abort()");

				throw new Exception(new StringBuffer().append(
						"internal error ").append(rceGather).append(
						", program abort()").toString());
			}
		}
		return new Egather2Parser(Tools.getApplicationInstallDir() + sEGATHERFILEMIN + ".XML");
	}

	/**
	 * Exercises EgatherManager caching: the second getEgather returns the stored parser without
	 * running the tool, and the call after invalidateEgatherParser runs it again.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("Testing up");
			Egather2Parser e2p = EgatherManager.getEgather();

			System.out.println("Sleeping");

			Thread.sleep(5000);
			System.out.println("Getting egather again");

			EgatherManager.getEgather();
			System.out.println("got it");
			System.out.println("invalidating egather");
			EgatherManager.invalidateEgatherParser();
			System.out.println("how about now");
			e2p = EgatherManager.getEgather();
			System.out.println("Done now");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
