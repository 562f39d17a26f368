package com.ibm.swdagent.egather;

import com.ibm.swdagent.log.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manager class that keeps track of egather parser instantiations.
 *
 */
public class EgatherManager {
	// Shared executor used to run egather.
	private static EgatherExecutor eExecutor = new EgatherExecutor();

	/**
	 * Each cached parser is guarded by its own lock: e2Parser by completeLock and e2ParserMinimal
	 * by minimalLock. A full run and a minimal run can therefore proceed concurrently.
	 */
	private static Egather2Parser e2Parser = null;

	private static Egather2Parser e2ParserMinimal;

	private static Logger logger = Log.getDefaultLogger();

	private static Object minimalLock = new Object();

	private static Object completeLock = new Object();

	public static Egather2Parser getEgather() throws Exception {
		// if egather has not been run at all, then run now
		synchronized (completeLock) {
			// first time we get in here make sure we have an egather Executor
			if (eExecutor == null) {
				// eExecutor is already initialized statically and is never set to null in this
				// class. This check runs under a different lock in each getter, so it only guards
				// against some other reset.
				eExecutor = new EgatherExecutor();
			}

			if (e2Parser == null) {

				// the egather output is not in memory, create it now
				try {
					logger.info("Running egather.....");
					System.out.println("running egather.....");
					// The external tool runs while completeLock is held, so concurrent callers
					// wait for the one run instead of starting another.
					e2Parser = eExecutor.executeEgather();
					return e2Parser;
				} catch (Exception e) {

					logger.log(Level.SEVERE, "Unable to execute egather");
					e.printStackTrace();

					// On failure the cache stays null, so the next call runs egather again.
					throw e;

				}

			} else {
				// it is already in memory so let us return it.
				return e2Parser;

			}
		}
	}

	public static Egather2Parser getEgatherMinimal() throws Exception {
		// if egather has not been run at all, then run now
		synchronized (minimalLock) {
			// first time we get in here make sure we have an egather Executor
			if (eExecutor == null) {
				eExecutor = new EgatherExecutor();
			}

			if (e2ParserMinimal == null) {

				// the egather output is not in memory, create it now
				try {
					logger.info("Running egather minimal.....");
					e2ParserMinimal = eExecutor.executeEgatherMinimal();
					return e2ParserMinimal;
				} catch (Exception e) {

					logger.log(Level.SEVERE, "Unable to execute egather");
					e.printStackTrace();

					throw e;

				}

			} else {
				// it is already in memory so let us return it.
				return e2ParserMinimal;

			}
		}

	}

	public static void invalidateEgatherParser() {
		// set this to null to allow GC and next getEgather call
		// will do a run of egather.
		synchronized (completeLock) {
			// Cached parsers are dropped, not closed. Callers that still hold the old instance
			// keep reading its old data.
			if (e2Parser != null) {
				e2Parser = null;
			}
		}
	}

	public static void invalidateEgatherParserMinimal() {
		// set this to null to allow GC and next getEgatherMinimal call
		// will do a run of egather.
		synchronized (minimalLock) {
			if (e2ParserMinimal != null) {
				e2ParserMinimal = null;
			}
		}
	}

	public static void main(String[] args) {
	}

}
