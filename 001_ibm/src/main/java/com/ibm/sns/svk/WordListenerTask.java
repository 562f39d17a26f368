package com.ibm.sns.svk;

/**
 * Abstract class for task that want to receive
 * notification when certain words are spoken.
 * If the WordListenerTask.excecute method
 * returns true, then the task will be executed. If
 * it returns false, the task will be skipped.
 */

public abstract class WordListenerTask extends EventTask {

    /**
     * Notify the task.
     * @return true if the task should be executed.
     */
    public boolean execute( ) {
	// Always true, so an event without a word always runs the task.
	return true;
    } // execute

    /**
     * Notify the task, passing the Word.
     * @param word the word for the event. may be null
     *             if not invoked by an event.
     * @return true if the task should be executed.
     */
    public abstract boolean execute( Word word ) throws TaskException;

} // WordListenerTask
