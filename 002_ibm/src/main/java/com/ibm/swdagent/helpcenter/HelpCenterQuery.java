package com.ibm.swdagent.helpcenter;

import com.ibm.swdagent.helpcenter.exception.HelpCenterDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterInvalidServerException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterProcessingException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.exception.LocalRepositoryNotFoundException;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.net.AutoScriptEvaluationException;
import com.ibm.swdagent.net.ProxyAuthenticationException;
import com.ibm.swdagent.net.ProxyConnectionException;
import com.ibm.swdagent.net.SocksAuthenticationException;
import com.ibm.swdagent.net.SocksConnectionException;

/*******************************************************************************
 * An instance of this class represents a Help Center service.
 * 
 * This interface must be implemented by:
 *  - the repository customization; and
 *  - the Quest customization.
 *
 */

public interface HelpCenterQuery {
	
	/*******************************************************************************
	 * Requests updates from a Help Center service and sets them in the response,
	 * given the query information.
	 * 
	 * @param request
	 * @return
	 * @throws HelpCenterInvalidServerException
	 * @throws HelpCenterServiceUnavailableException
	 * @throws HelpCenterDisabledException
	 * @throws HelpCenterUnknownException
	 * @throws HelpCenterServiceUnavailableException
	 * @throws HelpCenterProcessingException
	 * @throws NoResultsFoundException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 * @throws LocalRepositoryNotFoundException 
	 */
	public HelpCenterResponse executeQuery(HelpCenterRequest request)
			throws HelpCenterServiceUnavailableException, HelpCenterDisabledException,
			HelpCenterUnknownException, HelpCenterServiceUnavailableException,
			HelpCenterProcessingException, NoResultsFoundException,
			AutoScriptEvaluationException, ProxyConnectionException,
			ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException, LocalRepositoryNotFoundException, HelpCenterInvalidServerException;
}
