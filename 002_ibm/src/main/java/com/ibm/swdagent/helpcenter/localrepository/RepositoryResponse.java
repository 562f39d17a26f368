/*
 * Plain holder returned by RepositoryQuery.executeQuery, carrying the candidate updates together
 * with a count that is stored apart from the array.
 */
package com.ibm.swdagent.helpcenter.localrepository;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.helpcenter.HelpCenterResponse;

public class RepositoryResponse implements HelpCenterResponse
{
    private Update[] candidateUpdates = null;
    /**
     * Not derived from the array; it stays 0 until setLenght is called.
     */
    private int length = 0;

    public Update[] getCandidateUpdates()
    {
        return candidateUpdates;
    }

    public void setCandidateUpdates(Update[] updates)
    {
        this.candidateUpdates = updates;
    }

    public int getLenght()
    {
        return length;
    }

    public void setLenght(int length)
    {
        this.length = length;
    }

}
