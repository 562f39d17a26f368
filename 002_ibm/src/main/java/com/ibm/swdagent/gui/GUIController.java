/*
 * Drives the update wizard: it binds shared actions to the main pane's panels, switches screens,
 * starts background tasks for the agent search, the updates search and installing, and turns
 * TaskEvent progress into model values and progress bar updates. The model's current panel name is
 * the central shared state: setScreen writes it first, and the cancel, OK, close, install and
 * progress methods read it to decide what to do. Before installing, LicenseHandling asks for
 * licenses and follows co-requisite chains to settle the install and defer sets, and free disk
 * space is then checked against their total size. A modal NavigationDialog shows settings and
 * installation history over the list screens, so the list behind it stays in place. The background
 * task fields are replaced on each start, and only the task that belongs to the current panel is
 * cancelled.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.SchedulerSettings;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.UpdateNotFoundException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectSocksException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionLostException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionProxyException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderDownloadException;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.helpcenter.exception.HelpCenterDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterInvalidServerException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterProcessingException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterTemporalyDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.exception.LocalRepositoryNotFoundException;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.net.AutoScriptEvaluationException;
import com.ibm.swdagent.net.ProxyAuthenticationException;
import com.ibm.swdagent.net.ProxyConnectionException;
import com.ibm.swdagent.net.SocksAuthenticationException;
import com.ibm.swdagent.net.SocksConnectionException;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.UtsException;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.ProcessEvent;
import com.ibm.swdagent.sdk.event.TaskEvent;
import com.ibm.swdagent.sdk.event.UserCancelException;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.Tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Holds the wizard's workflow state in model and is registered with Actions in the constructor, so
 * other GUI code can reach it through Actions.getController, as UpdateActionsInstance does.
 */
public class GUIController {
    
    private Logger logger = null;
    
    /**
     * SDK handle passed to every background task and also used directly for history queries,
     * declines, restores, readme and license retrieval, and shutdown.
     */
    private Sdk sdk = null;
    /**
     * Shared workflow state: current panel name, invoke style, search mode, update lists, declined
     * counter and the expired-updates flag all live here and are read by most methods.
     */
    private GUIModel model = null;
    /**
     * Task for the agent search step, replaced by a new instance on every search; performCancel
     * and performClose cancel it only while the agent search panel is current.
     */
    private HelloRequest hellorequestprogress = null;
    /**
     * Task for the updates search, created by startSearchingForUpdates and cancelled from
     * performCancel when the updates search panel is current.
     */
    private SearchingForUpdates searchingforupdatesprogress = null;
    /**
     * Install task created by performInstall; performCancel and performClose cancel it while the
     * downloading and installing panel is current, passing the next screen or EXIT.
     */
    private InstallUpdates installupdatesprogress = null;
    /**
     * Set by disableAll and cleared by enableAll; while true, performClose ignores the close
     * request entirely, without even asking for confirmation.
     */
    private boolean exitdisabled = false;
    
    /**
     * Modal dialog used for settings and history while a list screen is showing.
     */
    private NavigationDialog navigationdialog = null;
    
    /**
     * Order matters: the controller is registered with Actions before setActions reads Actions'
     * panels, and the dialog is built last with the main frame as owner and the localized titles
     * its close handler compares against.
     */
    public GUIController(Sdk sdk) {
        logger = Log.getLogger("GUI_LOGGER");
        this.sdk = sdk;        
        model = new GUIModel();
        Actions.setController(this);
        setActions();
        navigationdialog = new NavigationDialog(Actions.getMainFrame(), ResourceManager.getStrings().getString("CHANGE_SETTINGS_TEXT"), ResourceManager.getStrings().getString("HISTORY_HEADING_TEXT"));
    }
    
    public void startTVTFlow() {
        // 0: TVT mode
        model.setInvokeStyle(0);
        // TVT mode always searches all updates and starts the agent search at once, instead of
        // waiting for the selection screen and performSearch.
        model.setSearchallupdates(true);
        logger.log(Level.INFO, "Application started in TVT mode, starting the searching process...");
        // The two branches differ only in the boolean handed to HelloRequest, which mirrors the
        // model's show-user-information setting.
        if (model.getShowuserinformation())
            hellorequestprogress = new HelloRequest(sdk, true);
        else
            hellorequestprogress = new HelloRequest(sdk, false);
        // Unlike performSearch, this path shows the main frame itself and moves focus to the agent
        // search panel before the task starts.
        Actions.getMainFrame().show();
        ((SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT")).setScreenFocus();
        hellorequestprogress.start();
    }
    
    /**
     * Called after confirmed cancels; it acts only in TVT mode (style 0), switching to normal mode
     * (style 1) and clearing the SDK application ID, so a second call does nothing.
     */
    public void stopTVTFlow() {
        if (model.getInvokeStyle() == 0) {
            logger.log(Level.INFO, "User canceled the TVT process, normal mode will be used now...");
            // 1: normal mode
            model.setInvokeStyle(1);
            SdkSettings.getInstance().setAppID(null);
        }
    }
    
    /**
     * Disables navigation and the shared cancel action together; exitdisabled extends the lock to
     * the window close path in performClose. enableAll below is the exact inverse.
     */
    public void disableAll() {
        logger.log(Level.INFO, "Disabling the navigation panel and all the controls for the user...");
        Actions.disableAllNavigationItems();
        Actions.CANCEL_ACTION.setEnabled(false);
        exitdisabled = true;
    }
    
    public void enableAll() {
        logger.log(Level.INFO, "Enabling the navigation panel and all the controls for the user...");
        Actions.enableAllNavigationItems();
        Actions.CANCEL_ACTION.setEnabled(true);
        exitdisabled = false;
    }
    
    /**
     * Binds the shared Actions objects to every main-pane panel, looked up by heading key. The
     * same CANCEL_ACTION and OK_ACTION instances serve several panels, so performCancel and
     * performOk tell them apart by the model's current panel name; each list panel gets its own
     * UpdateActionsInstance.
     */
    private void setActions() {
        logger.log(Level.INFO, "Assigning the Actions for all the GUI components.");
        Actions.enableDisableNavigation(model.isDeferredProcess());
        Actions.setNavigationActions();
        ((SelectionModePanel)Actions.getActionPane().getPanel("SELECTION_MODE_HEADING_TEXT")).setSearchAction(Actions.SEARCH_ACTION);
        ((SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT")).setButtonAction(Actions.CANCEL_ACTION);
        ((UserInformationPanel)Actions.getActionPane().getPanel("USER_INFORMATION_HEADING_TEXT")).setOkAction(Actions.OK_ACTION);
        ((UserInformationPanel)Actions.getActionPane().getPanel("USER_INFORMATION_HEADING_TEXT")).setCancelAction(Actions.CANCEL_ACTION);
        ((SearchingForUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_FOR_UPDATES_HEADING_TEXT")).setButtonAction(Actions.CANCEL_ACTION);
        ((UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING")).setInstallAction(Actions.INSTALL_ACTION);
        ((UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING")).setCancelAction(Actions.CANCEL_ACTION);
        ((UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING")).setUpdateActions(new UpdateActionsInstance());
        ((DownloadingAndInstallingUpdatesProgressPanel)Actions.getActionPane().getPanel("DOWNLOADING_AND_INSTALLING_HEADING_TEXT")).setButtonAction(Actions.CANCEL_ACTION);
        ((FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT")).setSuccessAction(Actions.NAVIGATION_INSTALLATION_HISTORY);
        ((FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT")).setFailedAction(Actions.NAVIGATION_INSTALLATION_HISTORY);
        ((FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT")).setDeferredAction(Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES);
        ((FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT")).setDeclinedAction(Actions.NAVIGATION_RESTORE_DECLINED_UPDATES);
        ((FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT")).setOkAction(Actions.OK_ACTION);
        ((SystemUpToDatePanel)Actions.getActionPane().getPanel("UP_TO_DATE_HEADING_TEXT")).setOkAction(Actions.OK_ACTION);
        ((InstallDeferedUpdatesPanel)Actions.getActionPane().getPanel("INSTALL_DEFERRED_HEADING_TEXT")).setInstallAction(Actions.INSTALL_ACTION);
        ((InstallDeferedUpdatesPanel)Actions.getActionPane().getPanel("INSTALL_DEFERRED_HEADING_TEXT")).setCancelAction(Actions.CANCEL_ACTION);
        ((InstallDeferedUpdatesPanel)Actions.getActionPane().getPanel("INSTALL_DEFERRED_HEADING_TEXT")).setUpdateActions(new UpdateActionsInstance());
        ((RestoreDeclinedPackagesPanel)Actions.getActionPane().getPanel("RESTORE_DECLINED_HEADING_TEXT")).setRestoreAction(Actions.RESTORE_ACTION);
        ((RestoreDeclinedPackagesPanel)Actions.getActionPane().getPanel("RESTORE_DECLINED_HEADING_TEXT")).setCancelAction(Actions.CANCEL_ACTION);
        ((RestoreDeclinedPackagesPanel)Actions.getActionPane().getPanel("RESTORE_DECLINED_HEADING_TEXT")).setUpdateActions(new UpdateActionsInstance());
        ((ChangeSettingsPanel)Actions.getActionPane().getPanel("CHANGE_SETTINGS_TEXT")).setSaveAction(Actions.SCHEDULER_SAVE_ACTION);
        ((ChangeSettingsPanel)Actions.getActionPane().getPanel("CHANGE_SETTINGS_TEXT")).setCancelAction(Actions.CANCEL_ACTION);
    }
    
    /**
     * Maps the cause of a TaskException to a localized dialog titled with the untranslated product
     * name. The first matching instanceof branch wins, so the order of the chain decides which
     * message a cause belonging to several listed types gets.
     */
    public void showErrorMessage(TaskException exc) {
        String message = "";
        // Only the cause is examined; the TaskException's own message is never shown.
        Throwable e = exc.getCause();
        if (e instanceof HelpCenterDisabledException) {
            logger.log(Level.SEVERE, "The server is unavailable.");
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_SERVER_UNAVAILABLE"));
        } else if (e instanceof HelpCenterProcessingException) {
            logger.log(Level.SEVERE, "Error on HelpCenter.");
            // The help center error code is turned into a string with +"" to fill the message
            // placeholder.
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_ON_IBM_HC", ((HelpCenterProcessingException)e).getHelpCenterErrorCode()+""));
        } else if (e instanceof HelpCenterServiceUnavailableException) {
            logger.log(Level.SEVERE, "Retry again later.");
            // Both retry-later causes fill hours and minutes into the same MSG_ERROR_RETRY_LATER
            // template; the temporarily disabled exception names its getter getHour.
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_RETRY_LATER", ((HelpCenterServiceUnavailableException)e).getHours()+"", ((HelpCenterServiceUnavailableException)e).getMinutes()+""));
        } else if (e instanceof HelpCenterTemporalyDisabledException) {
            logger.log(Level.SEVERE, "Retry again later.");
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_RETRY_LATER", ((HelpCenterTemporalyDisabledException)e).getHour()+"", ((HelpCenterTemporalyDisabledException)e).getMinutes()+""));
        } else if (e instanceof HelpCenterUnknownException) {
            logger.log(Level.SEVERE, "Unknown Exception.");
            // An unknown help center failure reuses the server-unavailable text.
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_SERVER_UNAVAILABLE"));
        } else if (e instanceof NoResultsFoundException || e instanceof UtsException){
            // No message is shown for these.
        } else if (e instanceof FileDownloaderConnectionException) {
            logger.log(Level.SEVERE, "File Downloader Connection Exception.", e);
            // Download and connection failures are logged with the exception attached, unlike the
            // help center branches above, which log a fixed line only.
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_TQ"));
        } else if (e instanceof FileDownloaderConnectSocksException) {
            logger.log(Level.SEVERE, "File Downloader Connect Socks Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_SOCKS"));
        } else if (e instanceof FileDownloaderConnectionProxyException) {
            logger.log(Level.SEVERE, "File Downloader Connection Proxy Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_PROXY"));
        } else if (e instanceof FileDownloaderConnectionLostException) {
            logger.log(Level.SEVERE, "File Downloader Connection Lost Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECTION_LOST"));
        } else if (e instanceof FileDownloaderDownloadException) {
            logger.log(Level.SEVERE, "File Downloader Download Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_DOWNLOADING"));
        } else if (e instanceof NotEnoughSpaceException) {
            logger.log(Level.SEVERE, "Not Enough Disk Space Exception.", e);
            // Lack of disk space is the one case shown as a WARNING rather than an ERROR.
            Actions.getMessages().showMessage(Messages.WARNING, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_NOT_ENGH_SPACE"));
        } else if (e instanceof AutoScriptEvaluationException) {
            logger.log(Level.SEVERE, "Auto Script Evaluation Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_AUTOPROXY"));
        } else if (e instanceof ProxyConnectionException) {
            logger.log(Level.SEVERE, "Proxy Connection Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_PROXY"));
        } else if (e instanceof SocksConnectionException) {
            logger.log(Level.SEVERE, "Socks Connection Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_SOCKS"));
        } else if (e instanceof ProxyAuthenticationException) {
            logger.log(Level.SEVERE, "Proxy Authentication Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_PROXY_PASSWORD"));
        } else if (e instanceof SocksAuthenticationException) {
            logger.log(Level.SEVERE, "Socks Authentication Exception.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERR_CONNECT_SOCKS_PASSWORD"));
        } else if (e instanceof LocalRepositoryNotFoundException) {
            // The local repository case shows the exception's own message and writes nothing to
            // the log.
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), e.getMessage());
        } else if (e instanceof UserCancelException) {
            // The user canceled; nothing to report.
        } else if (e instanceof HelpCenterInvalidServerException) {
            logger.log(Level.SEVERE, "Server not valid.", e);
            Actions.getMessages().showMessage(Messages.ERROR, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_ERROR_SERVER_INVALID"));
        } else {
            // Any other cause, including a null cause since every instanceof test fails on null,
            // ends here as a NOTIFY dialog with a fixed English text instead of a resource string.
            logger.log(Level.SEVERE, "Unexpected ERROR was encountered!", e);
            Actions.getMessages().showMessage(Messages.NOTIFY, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), "Unexpected ERROR was encountered!");
        }    
    }
    
    /**
     * Repaints progress from the model's latest UpdateProgressItems, not from arguments, so
     * setProgressEvent must store the values first. The work is queued with
     * SwingUtilities.invokeLater so it runs on the event dispatch thread, and the current panel
     * name is read when it runs, choosing one of three progress panels.
     */
    public void updateProgressScreen(int currentstep) {
        logger.log(Level.INFO, "Updating the Progress screen.");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                GUIModel.UpdateProgressItems progress = model.getProgressItems();
                // The agent search panel ignores currentstep and shows only overall progress with
                // a byte label.
                if (model.getCurrentactionpanepanel().equals("SEARCHING_AGENT_HEADING_TEXT")) {
                    SearchForAgentUpdatesProgressPanel progresspanel = (SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT");
                    progresspanel.setSteps(model.getSteps());
                    progresspanel.setProgress1(progress.getOverallProgress());
                    progresspanel.setProgressBar1LowerString("");
                    // With no byte total known, the upper label is blanked instead of formatting a
                    // 0 of 0 figure.
                    if (progress.getTotalBytes() == 0)
                        progresspanel.setProgressBar1UpperString("");
                    else progresspanel.setProgressBar1UpperString(ResourceManager.getStrings().getString("BYTES_DOWNLOADED_TEXT", toEngineeringNotation(progress.getBytesDownloaded()), toEngineeringNotation(progress.getTotalBytes()), toEngineeringNotation(progress.getBytesRemaining())));
                } else if (model.getCurrentactionpanepanel().equals("SEARCHING_FOR_UPDATES_HEADING_TEXT")) {
                    SearchingForUpdatesProgressPanel progresspanel = (SearchingForUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_FOR_UPDATES_HEADING_TEXT");
                    progresspanel.setCurrentStep(currentstep);
                    progresspanel.setSteps(model.getSteps());
                    progresspanel.setProgress1(progress.getOverallProgress());
                    progresspanel.setProgressBar1LowerString("");
                    if (progress.getTotalBytes() == 0)
                        progresspanel.setProgressBar1UpperString("");
                    else progresspanel.setProgressBar1UpperString(ResourceManager.getStrings().getString("BYTES_DOWNLOADED_TEXT", toEngineeringNotation(progress.getBytesDownloaded()), toEngineeringNotation(progress.getTotalBytes()), toEngineeringNotation(progress.getBytesRemaining())));    
                } else {
                    // Any panel other than the two search panels falls through to the download and
                    // install panel, whose first bar shows the current process's percent and
                    // second bar the overall progress.
                    DownloadingAndInstallingUpdatesProgressPanel progresspanel = (DownloadingAndInstallingUpdatesProgressPanel)Actions.getActionPane().getPanel("DOWNLOADING_AND_INSTALLING_HEADING_TEXT");
                    progresspanel.setCurrentStep(currentstep);
                    progresspanel.setSteps(model.getSteps());
                    progresspanel.setProgress1(progress.getPercentComplete());
                    progresspanel.setProgressBar1LowerString("");
                    // Step 2 hides the progress label and names the update being installed; other
                    // steps show byte counts as in the search branches.
                    if (currentstep == 2) {
                        progresspanel.showProgressLabel(false);
                        progresspanel.setProgressBar1UpperString(ResourceManager.getStrings().getString("INSTALLING_PACKAGE_TEXT", progress.getUpdatebeinginstalled()));
                    } else {
                        progresspanel.showProgressLabel(true);
                        if (progress.getTotalBytes() == 0)
                            progresspanel.setProgressBar1UpperString("");
                        else progresspanel.setProgressBar1UpperString(ResourceManager.getStrings().getString("BYTES_DOWNLOADED_TEXT", toEngineeringNotation(progress.getBytesDownloaded()), toEngineeringNotation(progress.getTotalBytes()), toEngineeringNotation(progress.getBytesRemaining())));    
                    }
                    progresspanel.setProgress2(progress.getOverallProgress());
                    // The overall percent is inserted into OVERALL_PROGRESS_TEXT as a string.
                    progresspanel.setProgressBar2UpperString(ResourceManager.getStrings().getString("OVERALL_PROGRESS_TEXT", progress.getOverallProgress()+""));
                }
            }
        });                    
    }
    
    /**
     * Moves only the first bar to the given percent, leaving labels and steps as they were; the
     * panel is chosen by the same three-way rule as updateProgressScreen, and the Runnable reads
     * the effectively final parameter.
     */
    public void updateProgressOnlyScreen(int progress) {
        logger.log(Level.INFO, "Updating the Progress screen.");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (model.getCurrentactionpanepanel().equals("SEARCHING_AGENT_HEADING_TEXT")) {
                    SearchForAgentUpdatesProgressPanel progresspanel = (SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT");
                    progresspanel.setProgress1(progress);
                    // Only the agent search panel has its lower label cleared here.
                    progresspanel.setProgressBar1LowerString("");                    
                } else if (model.getCurrentactionpanepanel().equals("SEARCHING_FOR_UPDATES_HEADING_TEXT")) {
                    SearchingForUpdatesProgressPanel progresspanel = (SearchingForUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_FOR_UPDATES_HEADING_TEXT");
                    progresspanel.setProgress1(progress);
                } else {                    
                    DownloadingAndInstallingUpdatesProgressPanel progresspanel = (DownloadingAndInstallingUpdatesProgressPanel)Actions.getActionPane().getPanel("DOWNLOADING_AND_INSTALLING_HEADING_TEXT");
                    progresspanel.setProgress1(progress);                    
                }
            }
        });                    
    }
    
    /**
     * Sets the animation image on the calling thread, without invokeLater; whichpanel 1, 2 and 3
     * select the agent search, updates search and install panels, and any other value does
     * nothing.
     */
    public void updateAnimationImage(int whichpanel, String imagetodisplay) {
        
        switch (whichpanel) {
            case 1: SearchForAgentUpdatesProgressPanel helloprogresspanel = (SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT");
                    helloprogresspanel.setAnimation(imagetodisplay);
                    break;
            case 2: SearchingForUpdatesProgressPanel searchprogresspanel = (SearchingForUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_FOR_UPDATES_HEADING_TEXT");
                    searchprogresspanel.setAnimation(imagetodisplay);
                    break;
            case 3: DownloadingAndInstallingUpdatesProgressPanel installprogresspanel = (DownloadingAndInstallingUpdatesProgressPanel)Actions.getActionPane().getPanel("DOWNLOADING_AND_INSTALLING_HEADING_TEXT");
                    installprogresspanel.setAnimation(imagetodisplay);
                    break;
        }
    }
    
    /**
     * Flattens a TaskEvent into a new UpdateProgressItems stored in the model; nothing on screen
     * changes here, so updateProgressScreen has to be called afterwards to show it.
     */
    public void setProgressEvent(TaskEvent e) {
        logger.log(Level.INFO, "Parsing the TaskEvent progress report.");
        ProcessEvent processevent = e.getProcessEvent();        
        DownloadProgressEvent progressevent = processevent.getDownloadProgressEvent();
        String pname = processevent.getProcessName().getProcessDescription();
        int percent = processevent.getProgress();
        // Byte fields stay 0 when the process has no download event, which makes
        // updateProgressScreen blank the byte label because the total is 0.
        int downloaded = 0;
        int total = 0;
        int remaining = 0;
        if (progressevent != null) {
            downloaded = (int)progressevent.getBytesDownloaded();
            total = (int)progressevent.getTotalBytesToDownload();
            remaining = (int)progressevent.getBytesRemaining();
        }
        // Overall progress comes from the TaskEvent, while percent is the current process's own
        // progress from the ProcessEvent.
        int overall = e.getProgress();
        // Install counters default to 0 and the update name to an empty string when there is no
        // install event.
        int cinstall = 0;
        int tinstall = 0;
        String ubeinginstalled = "";
        if (processevent.getInstallProgressEvent() != null) {
            cinstall = processevent.getInstallProgressEvent().getCurrentUpdateInstalled();
            tinstall = processevent.getInstallProgressEvent().getTotalUpdatesToInstall();
            ubeinginstalled = processevent.getInstallProgressEvent().getCurrentUpdateDescriptionInstalling();
        }
        // UpdateProgressItems is an inner class of GUIModel, so it is created through the model
        // instance.
        GUIModel.UpdateProgressItems progress = model.new UpdateProgressItems(pname, percent, downloaded, total, remaining, overall, cinstall, tinstall, ubeinginstalled);
        model.setProgressItems(progress);
    }
    
    /**
     * Exchange sort, ascending by severity, done in place: the argument array itself is reordered
     * and returned. Example severities [3,1,2]: at i=0 the 1 is swapped forward giving [1,3,2]; at
     * i=1 the 2 and 3 swap giving [1,2,3].
     */
    private UpdateDetails[] sortBySeverity(UpdateDetails[] details) {
        logger.log(Level.INFO, "Sorting updates by SEVERITY.");
        // Arrays of length 0 or 1 are returned untouched.
        if (details.length > 1) {
            for (int i = 0; i < details.length; i++) {
                for (int j = i + 1; j < details.length; j++) {
                    if (details[j].getSeverity() < details[i].getSeverity()) {
                        UpdateDetails aux = details[i];
                        details[i] = details[j];
                        details[j] = aux;
                    }
                }
            }
        } 
        return details;
    }
    
    //Sorting by date.
    private UpdateDetails[] sortByDate(UpdateDetails[] details) {
        logger.log(Level.INFO, "Sorting updates by DATE.");
        if (details.length > 1) {
            for (int i = 0; i < details.length; i++) {
                for (int j = i + 1; j < details.length; j++) {
                    if (details[j].getDate().getTimeInMillis() > details[i].getDate().getTimeInMillis()) {
                        UpdateDetails aux = details[i];
                        details[i] = details[j];
                        details[j] = aux;
                    }
                }
            }
        } 
        return details;
    }
    
    /**
     * In all-updates mode the same array is returned; otherwise severity 1 and 2 entries are
     * copied into a new array in their original order, and every other severity is dropped.
     * Example severities [3,1,2,3] give a two-element array [1,2].
     */
    public UpdateDetails[] filtherByUserSelection(UpdateDetails[] details) {
        logger.log(Level.INFO, "Filther depending on the user selection on the \"SelectionMode\" screen");
        UpdateDetails[] newdetails = null;
        if (model.getSearchallupdates()) {
            newdetails = details;
            logger.log(Level.INFO, "Updates filther: No filther was performed, showing Updates as obtained from SDK.");
        } else {
            int updates2remove = 0;
            // A list collects matches first because the result size is only known after the scan.
            LinkedList list = new LinkedList();
            for (int i = 0; i < details.length; i++) {
                if ((details[i].getSeverity() == 1) || (details[i].getSeverity() == 2)) {
                    list.add(details[i]);
                }
            }
            int size = list.size();
            newdetails = new UpdateDetails[size];
            for (int i = 0; i < size; i++) {
                newdetails[i] = (UpdateDetails)list.get(i);
            }
            logger.log(Level.INFO, "Updates filther: Filthered severity 1 and 2 updates, severity 3 updates will not be shown.");
        }
        return newdetails;
    }
    
    /**
     * Fills the pick list from the model's applicable updates plus history entries with EXPIRED or
     * NOT_SUPPORTED status. When any exist, the model's expired flag is raised and later cancel,
     * install or close on the pick list announces and deletes them. In the other path the model's
     * own array is sorted in place.
     */
    public void setPickListUpdates() {
        UpdateDetails[] expiredandnotsupported = joinLists(sdk.getUpdatesHistory(UpdateStatus.EXPIRED), sdk.getUpdatesHistory(UpdateStatus.NOT_SUPPORTED)); 
        if (expiredandnotsupported.length != 0) {
            logger.log(Level.INFO, "There are updates with the status of EXPIRED and/or NOT SUPPORTED.");
            model.showExpiredMessage(true);
            ((UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING")).setUpdates(sortBySeverity(joinLists(model.getApplicableupdateslist(), expiredandnotsupported)));
        } else ((UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING")).setUpdates(sortBySeverity(model.getApplicableupdateslist()));    
    }
    
    /**
     * Records the requested screen in the model first, so cancel, OK and progress logic see the
     * new name even when a list is empty and EMPTY_SCREEN is shown instead. Navigation is enabled
     * from the deferred flag as it stood before this call, since the branches below change it
     * afterwards.
     */
    public void setScreen(String screen) {
        logger.log(Level.INFO, "Will change screen to: "+screen);
        model.setCurrentactionpanepanel(screen);
        Actions.enableDisableNavigation(model.isDeferredProcess());
        // Returning to selection mode ends any deferred install flow.
        if (screen.equals("SELECTION_MODE_HEADING_TEXT")) {
            Actions.getActionPane().setScreen(screen);
            model.setIsDeferredProcess(false);
        } else if (screen.equals("INSTALL_DEFERRED_HEADING_TEXT")) {
            // Deferred updates are reloaded from the SDK history and sorted by severity each time
            // this screen opens.
            model.setApplicableupdateslist(sortBySeverity(sdk.getUpdatesHistory(UpdateStatus.DEFERRED)));
            // With none, the message screen is shown while the model keeps
            // INSTALL_DEFERRED_HEADING_TEXT with an empty list, which performCancel treats as
            // leaving without a prompt.
            if (model.getApplicableupdateslist().length == 0)
                setScreen(ResourceManager.getStrings().getString("INSTALL_DEFERRED_NO_PACKAGES_TEXT"), ResourceManager.getStrings().getString("INSTALL_DEFERRED_HEADING_TEXT"));             
            else {                 
                ((InstallDeferedUpdatesPanel)Actions.getActionPane().getPanel("INSTALL_DEFERRED_HEADING_TEXT")).setUpdates(model.getApplicableupdateslist());
                Actions.getActionPane().setScreen(screen);
                // Marks the deferred flow and resets the declined counter the finish screen
                // reports.
                model.setIsDeferredProcess(true);
                model.setDeclined(0);
            }
        } else if (screen.equals("CHANGE_SETTINGS_TEXT")) {
            Actions.getActionPane().setScreen(screen);
        } else if (screen.equals("HISTORY_HEADING_TEXT")) {            
            // History combines installed and failed updates, newest first;
            // performNavigationViewInstallationHistory builds the same list for the dialog.
            UpdateDetails[] installeddetails = sdk.getUpdatesHistory(UpdateStatus.INSTALLED);
            UpdateDetails[] faileddetails = sdk.getUpdatesHistory(UpdateStatus.INSTALL_FAILED);
            UpdateDetails[] alldetails = joinLists(installeddetails, faileddetails);
            alldetails = sortByDate(alldetails);
            model.setApplicableupdateslist(alldetails);
            if (model.getApplicableupdateslist().length == 0) 
                setScreen(ResourceManager.getStrings().getString("NO_HISTORY_2_VIEW_TEXT"), ResourceManager.getStrings().getString("HISTORY_HEADING_TEXT"));
            else {            
                ((InstallationHistoryPanel)Actions.getActionPane().getPanel("HISTORY_HEADING_TEXT")).setUpdates(model.getApplicableupdateslist());
                Actions.getActionPane().setScreen(screen);                
            }
        } else if (screen.equals("RESTORE_DECLINED_HEADING_TEXT")) {
            // Declined updates are listed by severity; an empty list leads to the message screen
            // as for deferred updates.
            model.setApplicableupdateslist(sortBySeverity(sdk.getUpdatesHistory(UpdateStatus.DECLINED)));
            if (model.getApplicableupdateslist().length == 0) 
                setScreen(ResourceManager.getStrings().getString("RESTORE_DECLINED_NO_PACKAGES_TEXT"), ResourceManager.getStrings().getString("RESTORE_DECLINED_HEADING_TEXT"));
            else {            
                ((RestoreDeclinedPackagesPanel)Actions.getActionPane().getPanel("RESTORE_DECLINED_HEADING_TEXT")).setUpdates(model.getApplicableupdateslist());
                Actions.getActionPane().setScreen(screen);                
            }
        } else if (screen.equals("PICK_LIST_HEADING")) {
            Actions.getActionPane().setScreen(screen);            
            // Each visit to the pick list restarts the declined count that
            // UpdateActionsInstance.decline increments.
            model.setDeclined(0);
        } else {
            Actions.getActionPane().setScreen(screen);
        }            
    }
    
    /**
     * Concatenates a then b into a new array; example a of length 2 and b of length 3 give five
     * slots with b[0] at index 2. Neither argument may be null.
     */
    private UpdateDetails[] joinLists(UpdateDetails[] a, UpdateDetails[] b) {
        UpdateDetails[] all = new UpdateDetails[a.length+b.length];
        for (int i = 0; i < a.length; i++) {
            all[i] = a[i];
        }
        for (int i = 0; i < b.length; i++) {
            all[a.length+i] = b[i];
        }
        return all;
    }
    
    /**
     * Shows the shared EMPTY_SCREEN with a message and title; the model's current panel is left
     * unchanged, so it keeps the name given to the public setScreen.
     */
    private void setScreen(String message, String title) {
        logger.log(Level.INFO, "Will change screen to: EMPTY_SCREEN");
        Actions.getActionPane().setScreen("EMPTY_SCREEN", message, title);
    }        
    
    /**
     * Treats a return of 0 from showMessage as yes and any other value as no; the four confirm
     * methods below follow the same pattern with different message keys.
     */
    private boolean confirmCancel() {
        boolean answer = false;
        int yesno =  Actions.getMessages().showMessage(Messages.QUESTION, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("STOP_SEARCH_UPDATES_MESSAGE_TEXT"));
        if (yesno == 0) answer = true;
        return answer;
    }
    
    /**
     * Asked when leaving the pick list and when cancelling during download and install.
     */
    private boolean confirmInstallCancel() {
        boolean answer = false;
        int yesno =  Actions.getMessages().showMessage(Messages.QUESTION, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("CANCEL_INSTALLATION_MESSAGE_TEXT"));
        if (yesno == 0) answer = true;
        return answer;
    }
    
    /**
     * Asked by performClose before anything is cancelled or closed.
     */
    private boolean confirmExit() {
        boolean answer = false;
        int yesno =  Actions.getMessages().showMessage(Messages.QUESTION, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("CLOSE_APPLICATION_MESSAGE_TEXT"));
        if (yesno == 0) answer = true;
        return answer;
    }
    
    /**
     * Asked when leaving a non-empty deferred list or changed settings, in the main pane and in
     * the dialog.
     */
    private boolean confirmProcessCancel() {
        boolean answer = false;
        int yesno =  Actions.getMessages().showMessage(Messages.QUESTION, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("CANCEL_OPERATION_MESSAGE_TEXT"));
        if (yesno == 0) answer = true;
        return answer;
    }
    
    /**
     * Asked when leaving a non-empty restore declined list.
     */
    private boolean confirmRestoreCancel() {
        boolean answer = false;
        int yesno =  Actions.getMessages().showMessage(Messages.QUESTION, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("CANCEL_RESTORING_UPDATES_TEXT"));
        if (yesno == 0) answer = true;
        return answer;
    }
    
    public void performHelpTopics() {
        logger.log(Level.INFO, "Showing Help Topics.");
        HelpManager.showHelp();        
    }
    
    public void performContextHelp() {
        logger.log(Level.INFO, "Showing Context Help.");
        HelpManager.showContextualHelp();        
    }
    
    public void performAbout() {
        logger.log(Level.INFO, "Showing About screen.");
        Actions.getAbout().showAboutScreen();
    }
    
    /**
     * Stores the all-updates choice from the selection panel, which filtherByUserSelection
     * consults, then starts a fresh HelloRequest with the model's show-user-information setting.
     */
    public void performSearch() {
        logger.log(Level.INFO, "Search button pressed.");
        model.setSearchallupdates(((SelectionModePanel)Actions.getActionPane().getPanel("SELECTION_MODE_HEADING_TEXT")).isAllUpdates());
        if (model.getShowuserinformation())
            hellorequestprogress = new HelloRequest(sdk, true);
        else
            hellorequestprogress = new HelloRequest(sdk, false);
        hellorequestprogress.start();
    }
    
    /**
     * OK means two things depending on the current panel: on the user information panel it saves
     * the don't-show choice and starts the updates search; anywhere else it returns to selection
     * mode.
     */
    public void performOk() {
        logger.log(Level.INFO, "OK button pressed.");
        if (model.getCurrentactionpanepanel().equals("USER_INFORMATION_HEADING_TEXT")) {
            // The checkbox is stored inverted: a ticked box means the information screen is not
            // displayed next time.
            XmlPropertiesManager.getUserSettingsManager().setDisplayInformationScreen(!((UserInformationPanel)Actions.getActionPane().getPanel("USER_INFORMATION_HEADING_TEXT")).isCheckBoxSelected());
            startSearchingForUpdates();
        } else setScreen("SELECTION_MODE_HEADING_TEXT");
    }
    
    /**
     * A new SearchingForUpdates is created on every call and kept in the field so performCancel
     * can reach it.
     */
    public void startSearchingForUpdates() {
        searchingforupdatesprogress = new SearchingForUpdates(sdk);
        searchingforupdatesprogress.start();    
    }
    
    /**
     * nextscreen is where the user goes after a confirmed cancel. While a task runs, the task
     * receives nextscreen through cancel; for static screens setScreen is called here. A refused
     * confirmation leaves everything as is.
     */
    public void performCancel(String nextscreen) {
        logger.log(Level.INFO, "Cancel action being performed...");
        if (model.getCurrentactionpanepanel().equals("SEARCHING_AGENT_HEADING_TEXT")) {
            if (confirmCancel()) {
                // The agent search task is told the destination rather than the screen switching
                // here; stopTVTFlow then drops TVT mode.
                hellorequestprogress.cancel(nextscreen);
                stopTVTFlow();
            }
        } else if (model.getCurrentactionpanepanel().equals("USER_INFORMATION_HEADING_TEXT")) {            
            if (confirmCancel()) {
                setScreen(nextscreen);
                stopTVTFlow();
            }
        } else if (model.getCurrentactionpanepanel().equals("SEARCHING_FOR_UPDATES_HEADING_TEXT")) {
            if (confirmCancel()) {
                searchingforupdatesprogress.cancel(nextscreen);
                stopTVTFlow();
            }
        } else if (model.getCurrentactionpanepanel().equals("PICK_LIST_HEADING")) {
            if (confirmInstallCancel()) {
                // Leaving the pick list is where expired and unsupported updates are announced and
                // deleted; clearing the flag keeps this from repeating on the next exit path.
                if (model.getShowExpiredMessage()) {
                    Actions.getMessages().showMessage(Messages.NOTIFY, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_DEL_NOT_SUPPORTED_OR_EXPIRED_PKGS"));                    
                    sdk.deleteExpiredAndNotSupportedUpdates();
                    model.showExpiredMessage(false);
                }
                setScreen(nextscreen);                
                stopTVTFlow();
            }
        } else if (model.getCurrentactionpanepanel().equals("DOWNLOADING_AND_INSTALLING_HEADING_TEXT")) {
            if (confirmInstallCancel()) {
                installupdatesprogress.cancel(nextscreen);               
                stopTVTFlow();
            }
        } else if (model.getCurrentactionpanepanel().equals("INSTALL_DEFERRED_HEADING_TEXT")) {
            // An empty deferred list, left on screen by setScreen's empty case, needs no
            // confirmation; this branch and the two after it do not call stopTVTFlow.
            if (model.getApplicableupdateslist().length != 0) {
                if (confirmProcessCancel()) setScreen(nextscreen);                
            } else setScreen(nextscreen); 
        } else if (model.getCurrentactionpanepanel().equals("RESTORE_DECLINED_HEADING_TEXT")) {
            if (model.getApplicableupdateslist().length != 0) {
                if (confirmRestoreCancel()) setScreen(nextscreen);                
            } else setScreen(nextscreen); 
        } else if (model.getCurrentactionpanepanel().equals("CHANGE_SETTINGS_TEXT")) {
            // The settings panel decides through askForCanceling whether leaving needs a
            // confirmation; when it returns false the screen changes at once.
            ChangeSettingsPanel changesettings = (ChangeSettingsPanel)Actions.getActionPane().getPanel("CHANGE_SETTINGS_TEXT");
            if (changesettings.askForCanceling()) {
                if(confirmProcessCancel()) setScreen(nextscreen);                
            }
            else setScreen(nextscreen); 
        } else {
            // Any other panel, such as finish, history or selection mode, is left without a
            // prompt, and TVT mode ends.
            setScreen(nextscreen);
            stopTVTFlow();
        }
    }
    
    /**
     * On the pick list this runs license and co-requisite processing, a disk space check, the
     * expired-updates cleanup and then the install task; on any other panel the request is handled
     * as coming from the deferred updates panel.
     */
    public void performInstall() {
        logger.log(Level.INFO, "Install button pressed.");
        if (model.getCurrentactionpanepanel().equals("PICK_LIST_HEADING")) {
            UpdatesForYourSystemPanel picklistupdates = (UpdatesForYourSystemPanel)Actions.getActionPane().getPanel("PICK_LIST_HEADING");
            // With nothing chosen to install or defer, the finish screen gets the empty selection,
            // so only the declined count can be non-zero.
            if ((picklistupdates.getSelectedUpdates().length == 0) && (picklistupdates.getDeferredUpdates().length == 0)){
                if (model.getShowExpiredMessage()) {
                    Actions.getMessages().showMessage(Messages.NOTIFY, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_DEL_NOT_SUPPORTED_OR_EXPIRED_PKGS"));
                    sdk.deleteExpiredAndNotSupportedUpdates();
                    model.showExpiredMessage(false);
                }
                showFinishScreen(picklistupdates.getSelectedUpdates(), model.getDeclined());
            } else {
                long size = 0;
                // The deferred array is kept before LicenseHandling sets those entries to
                // PICK_LIST, so they can be put back to DEFERRED if space runs out.
                UpdateDetails[] deferedList = picklistupdates.getDeferredUpdates();
                // LicenseHandling prompts for licenses and adds co-requisites, producing the final
                // install and defer arrays drawn from the model's applicable list.
                LicenseHandling licensehandling = new LicenseHandling(picklistupdates.getSelectedUpdates(), picklistupdates.getDeferredUpdates(), model.getApplicableupdateslist());
                licensehandling.processUpdates();
                UpdateDetails[] all = joinLists(licensehandling.getInstallDetails(), licensehandling.getDeferDetails());
                // Install and defer sizes are summed together; example sizes 300 and 200 give 500,
                // and if remainingDriveSpace for the install directory returns 400, the warning is
                // shown and nothing starts.
                for (int i = 0; i < all.length; i++) {
                    size += all[i].getSize();
                }
                if (size > JNITools.remainingDriveSpace(Tools.getApplicationInstallDir())) {
                    Actions.getMessages().showMessage(Messages.WARNING, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("DISK_SPACE_MESSAGE_TEXT"));
                    // Entries the user chose to defer get DEFERRED back, and the pick list stays
                    // on screen.
                    for (int i = 0; i < deferedList.length; i++) {
                        deferedList[i].setStatus(UpdateStatus.DEFERRED);
                    }
                } else {
                    // The expired and unsupported updates are announced and deleted before
                    // installing starts.
                    if (model.getShowExpiredMessage()) {
                        Actions.getMessages().showMessage(Messages.NOTIFY, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_DEL_NOT_SUPPORTED_OR_EXPIRED_PKGS"));
                        sdk.deleteExpiredAndNotSupportedUpdates();
                    }
                    // When license refusals removed everything, the finish screen is shown at
                    // once; otherwise the install task gets both arrays.
                    if ((licensehandling.getInstallDetails().length == 0) && 
                        (licensehandling.getDeferDetails().length == 0))
                        showFinishScreen(licensehandling.getInstallDetails(), model.getDeclined());
                    else {
                        installupdatesprogress = new InstallUpdates(sdk, licensehandling.getInstallDetails(), licensehandling.getDeferDetails());
                        installupdatesprogress.start();
                    }
                }
            }
        } else {
            // Deferred path: only the deferred panel's selection is processed, with no defer set,
            // and InstallUpdates receives null for deferrals.
            InstallDeferedUpdatesPanel deferredupdates = (InstallDeferedUpdatesPanel)Actions.getActionPane().getPanel("INSTALL_DEFERRED_HEADING_TEXT");                    
            long size = 0;
            LicenseHandling licensehandling = new LicenseHandling(deferredupdates.getSelectedUpdates(), new UpdateDetails[0], model.getApplicableupdateslist());
            licensehandling.processUpdates();
            UpdateDetails[] all = licensehandling.getInstallDetails();
            for (int i = 0; i < all.length; i++) {
                size += all[i].getSize();
            }
            if (size > JNITools.remainingDriveSpace(Tools.getApplicationInstallDir())) {
                Actions.getMessages().showMessage(Messages.WARNING, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("DISK_SPACE_MESSAGE_TEXT"));
            } else {
                installupdatesprogress = new InstallUpdates(sdk, licensehandling.getInstallDetails(), null);
                installupdatesprogress.start();
            }
        }
    }
    
    /**
     * Counts outcomes from the given updates, adds the declined count the caller passes, stores
     * the Results in the model, fills the finish panel and switches to it.
     */
    public void showFinishScreen(UpdateDetails[] details, int declined) {
        logger.log(Level.INFO, "Finish screen will be shown.");
        GUIModel.Results results = parseInstallingResults(details);
        results.setDeclined(declined);
        model.setResults(results);
        FinishPanel finish = (FinishPanel)Actions.getActionPane().getPanel("FINISH_HEADING_TEXT");
        finish.setNumberOfSuccess(results.getInstalled());
        finish.setNumberOfFailed(results.getNotInstalled());
        finish.setNumberOfDeferred(results.getDeferred());
        finish.setNumberOfDeclined(results.getDeclined());    
        setScreen("FINISH_HEADING_TEXT");
    }
    
    /**
     * INSTALLED counts as installed; INSTALL_FAILED, INSTALL_UNDEFINED and INSTALL_PENDING as not
     * installed; DEFERRED as deferred; any other status is ignored. Example [INSTALLED,
     * INSTALL_PENDING, DEFERRED, PICK_LIST] gives 1, 1, 1, with the declined slot left 0 for the
     * caller to set.
     */
    public GUIModel.Results parseInstallingResults(UpdateDetails[] details) {
        int installed = 0;
        int notinstalled = 0;
        int deferred = 0;        
        for (int i = 0; i < details.length; i++) {
            if (details[i].getStatus().equals(UpdateStatus.INSTALLED))
                installed++;
            else if (details[i].getStatus().equals(UpdateStatus.INSTALL_FAILED) || 
                    details[i].getStatus().equals(UpdateStatus.INSTALL_UNDEFINED) || 
                    details[i].getStatus().equals(UpdateStatus.INSTALL_PENDING))
                notinstalled++;
            else if (details[i].getStatus().equals(UpdateStatus.DEFERRED))
                deferred++;
        }
        return model.new Results(installed, notinstalled, deferred, 0);
    }
    
    /**
     * Restores the selected declined updates; an UpdateNotFoundException is only logged, and the
     * user returns to selection mode either way.
     */
    public void performRestore() {
        logger.log(Level.INFO, "Restore button pressed.");
        model.setSelectedupdateslist(((RestoreDeclinedPackagesPanel)Actions.getActionPane().getPanel("RESTORE_DECLINED_HEADING_TEXT")).getSelectedUpdates());
        try {
            sdk.restoreDeclinedUpdates(model.getSelectedupdateslist());
        } catch (UpdateNotFoundException e) {
            logger.log(Level.SEVERE, "An unexpected exception was encountered.", e);
        }
        setScreen("SELECTION_MODE_HEADING_TEXT");
    }
    
    /**
     * Saves the main pane's settings. When the panel requires a license notice and the session
     * flag allows it, the answer gates the save: 1 accepts, 2 accepts and also stores that the
     * notice is not shown again, any other answer skips the save and keeps the screen.
     */
    public void performSchedulerSave() {
        logger.log(Level.INFO, "Save button pressed.");
        ChangeSettingsPanel changesettings = (ChangeSettingsPanel)Actions.getActionPane().getPanel("CHANGE_SETTINGS_TEXT");
        boolean dosave = false;
        if (changesettings.askForLicense()) {
            boolean showlicense = Actions.getGUIModel().getShowLicenseNoticeCS();
            // Starting at 1 means that, with no notice to show, the save goes ahead as if
            // accepted.
            int answer = 1;
            if (showlicense) {
                answer = Actions.getLicenseNotice().showLicenseAgreement(false);
                // 2: accepted and the notice is not to be shown again
                if (answer == 2) XmlPropertiesManager.getUserSettingsManager().setDisplayLicenseNoticeCS(false);
            }
            if ((answer == 1) || (answer == 2)) {
                // After any acceptance the notice is suppressed for the rest of the session
                // through the model, even when it was not persisted.
                Actions.getGUIModel().setShowLicenseNoticeCS(false);
                dosave = true;
            }
        } else dosave = true;
        if (dosave) {
            model.setSchedulerSettings(changesettings.getSettings());
            logger.log(Level.INFO, "Saving Scheduler Settings to XML file.");
            // Settings are written to the user settings XML after being copied into the model.
            XmlPropertiesManager.getUserSettingsManager().setSchedulerSettings(model.getSchedulerSettings());
            setScreen("SELECTION_MODE_HEADING_TEXT");
        }
    }
    
    /**
     * Close is ignored while exitdisabled is set. After confirmation, a running agent search or
     * install task is handed EXIT through cancel instead of closing here; every other panel,
     * including the updates search panel, does the expired cleanup and exits at once.
     */
    public void performClose() {
        logger.log(Level.INFO, "Close action being performed...");
        if (!exitdisabled) {
            if (confirmExit()) {
                String screen = model.getCurrentactionpanepanel();
                if (screen.equals("SEARCHING_AGENT_HEADING_TEXT"))
                    hellorequestprogress.cancel("EXIT");
                else if (screen.equals("DOWNLOADING_AND_INSTALLING_HEADING_TEXT"))
                    installupdatesprogress.cancel("EXIT");
                else {
                    if (model.getShowExpiredMessage()) { 
                        Actions.getMessages().showMessage(Messages.NOTIFY, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), ResourceManager.getStrings().getString("MSG_DEL_NOT_SUPPORTED_OR_EXPIRED_PKGS"));                                                
                        sdk.deleteExpiredAndNotSupportedUpdates();
                        model.showExpiredMessage(false);
                    }
                    closeApplication();
                }
            }
        }
    }
    
    /**
     * The SDK is shut down before System.exit(0) ends the JVM, so nothing after this call runs.
     */
    public void closeApplication() {
        sdk.shutDownApplication();
        logger.log(Level.INFO, "Closing System Update...");
        System.exit(0);
    }
    
    /**
     * Dialog counterpart of performSchedulerSave with the same license answer rules; it reads the
     * dialog's own panel and hides the dialog instead of changing screens.
     */
    public void performDialogSchedulerSave() {
        logger.log(Level.INFO, "Dialog Save button pressed.");
        boolean dosave = false;
        if (navigationdialog.askForLicense()) {
            boolean showlicense = Actions.getGUIModel().getShowLicenseNoticeCS();
            int answer = 1;
            if (showlicense) {
                answer = Actions.getLicenseNotice().showLicenseAgreement(false);
                // 2: accepted and the notice is not to be shown again
                if (answer == 2) XmlPropertiesManager.getUserSettingsManager().setDisplayLicenseNoticeCS(false);
            }
            if ((answer == 1) || (answer == 2)) {
                Actions.getGUIModel().setShowLicenseNoticeCS(false);
                dosave = true;
            }
        } else dosave = true;
        if (dosave) {
            model.setSchedulerSettings(navigationdialog.getSettings());
            logger.log(Level.INFO, "Saving Scheduler Settings to XML file.");
            XmlPropertiesManager.getUserSettingsManager().setSchedulerSettings(model.getSchedulerSettings());   
            navigationdialog.hide();
        }
    }
    
    /**
     * Dialog counterpart of the settings branch in performCancel: confirm only when the dialog
     * panel asks for it, then hide.
     */
    public void performDialogCancel() {
        if (navigationdialog.askForCanceling()) {
            if(confirmProcessCancel()) navigationdialog.hide();                
        }
        else navigationdialog.hide(); 
    }
    
    /**
     * Navigation items go through performCancel so that leaving the current screen gets the same
     * confirmation and task cancellation as the cancel button.
     */
    public void performNavigationSearchForNewUpdates() {
        performCancel("SELECTION_MODE_HEADING_TEXT");
    }
    
    public void performNavigationInstallDeferredUpdates() {
        performCancel("INSTALL_DEFERRED_HEADING_TEXT");
    }
        
    /**
     * Settings are reloaded from the XML file each time and pushed into the main pane's panel;
     * over a list screen they open in the modal dialog so the list stays, elsewhere performCancel
     * switches the main pane.
     */
    public void performNavigationChangeSettings() {
        model.setSchedulerSettings(XmlPropertiesManager.getUserSettingsManager().getSchedulerSettings());        
        ((ChangeSettingsPanel)Actions.getActionPane().getPanel("CHANGE_SETTINGS_TEXT")).setSettings(model.getSchedulerSettings());
        if (isPickListShowing()) navigationdialog.showChangeSettings(model.getSchedulerSettings());
        else performCancel("CHANGE_SETTINGS_TEXT");
    }
    
    /**
     * True for the three screens that hold a selectable update list.
     */
    private boolean isPickListShowing() {
        boolean answer = false;
        if (model.getCurrentactionpanepanel().equals("PICK_LIST_HEADING") || 
            model.getCurrentactionpanepanel().equals("RESTORE_DECLINED_HEADING_TEXT") || 
            model.getCurrentactionpanepanel().equals("INSTALL_DEFERRED_HEADING_TEXT")) answer = true;
        return answer;
    }
    
    /**
     * Same history data as setScreen's history branch, shown in the dialog over a list screen; an
     * empty history uses the dialog's message-only overload.
     */
    public void performNavigationViewInstallationHistory() {
        if (isPickListShowing()) {
            UpdateDetails[] installeddetails = sdk.getUpdatesHistory(UpdateStatus.INSTALLED);
            UpdateDetails[] faileddetails = sdk.getUpdatesHistory(UpdateStatus.INSTALL_FAILED);
            UpdateDetails[] alldetails = joinLists(installeddetails, faileddetails); 
            alldetails = sortByDate(alldetails);
            if (alldetails.length == 0) navigationdialog.showInstallationHistory();
            else navigationdialog.showInstallationHistory(alldetails);
        } else performCancel("HISTORY_HEADING_TEXT");        
    }
    
    public void performNavigationRestoreDeclinedUpdates() {
        performCancel("RESTORE_DECLINED_HEADING_TEXT");
    }
        
    /**
     * Formats a byte count with strict thresholds, so exactly 1024 bytes stays in bytes. Example
     * 1536 exceeds 1024, divides to 1.5 and fills KILOBYTES_TEXT with 1.5; 5000000 exceeds
     * 1048576, divides to 4.76837158203125 and is cut to 4.76.
     */
    private String toEngineeringNotation(int bytes) {
        if (bytes > 1073741824)
            return ResourceManager.getStrings().getString("GIGABYTES_TEXT", doubleToString(((double)bytes)/1073741824, 2));
        if (bytes > 1048576)
            return ResourceManager.getStrings().getString("MEGABYTES_TEXT", doubleToString(((double)bytes)/1048576, 2));
        if (bytes > 1024) //Show at most two decimals
            return ResourceManager.getStrings().getString("KILOBYTES_TEXT", doubleToString(((double)bytes)/1024, 2));
        return ResourceManager.getStrings().getString("BYTES_TEXT", String.valueOf(bytes));
    }

    /**
     * Cuts the decimal form, without rounding, to at most dec digits after the point. Example
     * 4.76837158203125 with dec 2: dot is 1, 16 minus 1 exceeds 2, so substring(0,4) gives 4.76;
     * 1.5 stays as it is since 3 minus 1 is not above 2. A string with no dot is returned
     * unchanged.
     */
    private String doubleToString(double num, int dec) {
        String val = String.valueOf(num);
        int dot = val.indexOf(".");
        if ((dot > -1) && ((val.length() - dot) > dec))
            val = val.substring(0, dot + dec + 1);
        return val;
    }    
    
    /**
     * Modal secondary window owned by the main frame whose content is swapped between a settings
     * panel and an installation history or empty-history view; its panels and OK button are built
     * lazily once and reused across openings.
     */
    class NavigationDialog {
        
        JDialog dialog = null;
        private ChangeSettingsPanel changesettings = null;
        private InstallationHistoryPanel installationhistory = null;
        private EmptyPanel messagepanel = null;
        private String cstitle = null;
        private String ihtitle = null;
        private JPanel okpanel = null; 
        private SUButton ok = null;
        
        public NavigationDialog(Frame owner, String cstitle, String ihtitle) {
            // Modal, so each show call blocks its caller until the dialog is hidden.
            dialog = new JDialog(owner, true);
            dialog.setBackground(Resources.getBackground());
            // The window's close button is intercepted: with the settings title it runs the dialog
            // cancel action and its confirmation, otherwise it simply hides. The comparison uses
            // the constructor parameter captured by the listener.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    if (dialog.getTitle().equals(cstitle)) {
                        Actions.DIALOG_CANCEL_ACTION.actionPerformed(null);
                    } else dialog.hide();
                }
            });
            this.cstitle = cstitle;
            this.ihtitle = ihtitle;
        }
        
        /**
         * The dialog is sized to the main frame before centering, since centerOnScreen uses the
         * current size.
         */
        public void showChangeSettings(SchedulerSettings settings) {
            dialog.setSize(Actions.getMainFrame().getSize());
            centerOnScreen();
            getChangeSettings().setSettings(settings);
            // The content is cleared each time so settings never stack on a previous history view.
            dialog.getContentPane().removeAll();
            dialog.getContentPane().add(getChangeSettings());
            dialog.setTitle(cstitle);
            dialog.show();
        }
        
        /**
         * These three delegate to the dialog's own ChangeSettingsPanel, creating it on first use.
         */
        public boolean askForLicense() {
            return getChangeSettings().askForLicense();
        }
        
        public boolean askForCanceling() {
            return getChangeSettings().askForCanceling();
        }
        
        public SchedulerSettings getSettings() {
            return getChangeSettings().getSettings();
        }
        
        /**
         * The focus request is queued before show because a modal show does not return until the
         * dialog is hidden.
         */
        public void showInstallationHistory(UpdateDetails[] details) {
            dialog.setSize(Actions.getMainFrame().getSize());
            centerOnScreen();
            getInstallationHistory().setUpdates(details);
            dialog.getContentPane().removeAll();
            // A fresh BorderLayout puts the list in the center and the OK strip at the bottom.
            dialog.getContentPane().setLayout(new BorderLayout());
            dialog.getContentPane().add(getInstallationHistory(), BorderLayout.CENTER);
            dialog.getContentPane().add(getOKPanel(), BorderLayout.SOUTH);
            dialog.setTitle(ihtitle);
            SwingUtilities.invokeLater(new Runnable() { 
                public void run() {
                    getOK().requestFocus();
                }
            });
            dialog.show();
        }
        
        /**
         * Empty-history form: the same layout with the fixed no-history message in place of the
         * list.
         */
        public void showInstallationHistory() {
            dialog.setSize(Actions.getMainFrame().getSize());
            centerOnScreen();
            dialog.getContentPane().removeAll();
            dialog.getContentPane().setLayout(new BorderLayout());
            dialog.getContentPane().add(getMessagePanel(), BorderLayout.CENTER);
            dialog.getContentPane().add(getOKPanel(), BorderLayout.SOUTH);
            dialog.setTitle(ihtitle);
            SwingUtilities.invokeLater(new Runnable() { 
                public void run() {
                    getOK().requestFocus();
                }
            });
            dialog.show();
        }
        
        /**
         * Created once and wired to the dialog-specific save and cancel actions, separate from the
         * main pane's settings panel.
         */
        private ChangeSettingsPanel getChangeSettings() {
            if (changesettings == null) {
                changesettings = new ChangeSettingsPanel();
                changesettings.setOpaque(true);
                changesettings.setBackground(Resources.getBackground());
                changesettings.setSaveAction(Actions.DIALOG_SCHEDULER_SAVE_ACTION);
                changesettings.setCancelAction(Actions.DIALOG_CANCEL_ACTION);
            }
            return changesettings;
        }
        
        private InstallationHistoryPanel getInstallationHistory() {
            if (installationhistory == null) {
                installationhistory = new InstallationHistoryPanel();
                installationhistory.setOpaque(true);
                installationhistory.setBackground(Resources.getBackground());                
            }
            return installationhistory;
        }
        
        /**
         * The message text is set once, when the panel is created.
         */
        private EmptyPanel getMessagePanel() {
            if (messagepanel == null) {
                messagepanel = new EmptyPanel();
                messagepanel.setMessage(ResourceManager.getStrings().getString("NO_HISTORY_2_VIEW_TEXT"));
                messagepanel.setOpaque(true);
                messagepanel.setBackground(Resources.getBackground());                
            }
            return messagepanel;
        }
        
        public void hide() {
            dialog.hide();
        }
    
        /**
         * Centers using the current dialog size; example screen 1280 by 1024 and dialog 640 by 480
         * place it at 320, 272.
         */
        private void centerOnScreen() {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = dialog.getSize();
            dialog.setLocation((screen.width - size.width)/2, (screen.height - size.height)/2);        
        }    
        
        /**
         * Preferred height is gap plus 15 plus font size, for example 10 + 15 + 12 = 37, while the
         * 100 width is stretched by the south region. Weights of 1.0 give the button's cell the
         * whole panel, so the SOUTHEAST anchor pins it bottom right, inset by a gap below and half
         * a gap on the right.
         */
        private JPanel getOKPanel() {
            if (okpanel == null) {
                okpanel = new JPanel();
                okpanel.setBackground(Resources.getBackground());
                okpanel.setPreferredSize(new Dimension(100, Resources.getGapSize() + 15 + Resources.getFontSize()));
                okpanel.setLayout(new GridBagLayout());
                GridBagConstraints ok_c = new GridBagConstraints();
                ok_c.gridx = 0; 
                ok_c.gridy = 0;
                ok_c.anchor = GridBagConstraints.SOUTHEAST;
                ok_c.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getGapSize()/2);
                ok_c.gridwidth = GridBagConstraints.REMAINDER;
                ok_c.weightx = 1.0;
                ok_c.weighty = 1.0;
                okpanel.add(getOK(), ok_c);
            }
            return okpanel;
        }
        
        /**
         * The lazily built OK button only hides the dialog.
         */
        private SUButton getOK() {
            if (ok == null) {
                ok = new SUButton();
                ok.setText(ResourceManager.getStrings().getString("OK_TEXT"));
                ok.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        dialog.hide();                        
                    }
                });
            }
            return ok;
        }
    }
    
    
    /**
     * Per-update callbacks given to the pick list, deferred and restore panels, and used by
     * LicenseHandling for license prompts; SDK failures are reported through showErrorMessage.
     */
    private class UpdateActionsInstance implements UpdateActions {
        
        /**
         * Shows the readme in the license dialog with false as the second argument and ignores the
         * return, whereas askForLicenseAgreement passes true and uses the returned answer.
         */
        public void viewReadme(UpdateDetails update) {
            try {
                Actions.getLicenseDialog().showPackageLicense(sdk.getReadme(update), false, update.getDescription());
            } catch (TaskException e) {
                Actions.getController().showErrorMessage(e);
            }
        }
        
        public void viewPackageLicense(UpdateDetails update) {
            try {
                Actions.getLicenseDialog().showPackageLicense(sdk.getLicense(update), false, update.getDescription());
            } catch (TaskException e) {
                Actions.getController().showErrorMessage(e);
            }
        }
        
        public void defer(UpdateDetails update) {
        }
        
        /**
         * After the SDK records the decline, the model's counter rises by one for the finish
         * screen; if the SDK cannot find the update, it is logged and the count is unchanged.
         */
        public void decline(UpdateDetails update) {
            try {
                sdk.declineUpdate(update);
                model.setDeclined(model.getDeclined() + 1);
            } catch (UpdateNotFoundException e) {
                logger.log(Level.SEVERE, "An unexpected exception was encountered.", e);
            }
        }
        
        /**
         * Returns the user's answer from the license dialog; an SDK failure shows the error and
         * returns false, so the update counts as not accepted.
         */
        public boolean askForLicenseAgreement(UpdateDetails update) {            
            boolean answer = false;
            try {
                answer = Actions.getLicenseDialog().showPackageLicense(sdk.getLicense(update), true, update.getDescription());
            } catch (TaskException e) {
                showErrorMessage(e);
                logger.log(Level.INFO, "Exception encountered..."+e);
            }
            return answer;
        }
        
        private String getStringFromFile(File file) {
            String text = null;
            FileInputStream fis = null;
            if (file != null) {
                try {
                    fis = new FileInputStream(file);
                    int size = fis.available();
                    byte[] bytes = new byte[size];
                    fis.read(bytes);
                    text = new String(bytes);
                    fis.close();
                } catch (FileNotFoundException e) {
                    logger.log(Level.SEVERE, "File SDK returned was not found: ("+file+")", e);
                    text = null;
                } catch (IOException e) {
                    logger.log(Level.SEVERE, "Error loading file: ("+file+")", e);
                    text = null;
                }
            } else {
                logger.log(Level.SEVERE, "File object SDK returned is null.");
                text = null;
            }
            return text;
        }
    }
    
    /**
     * Decides which selected and deferred updates proceed. Each update is a Coreq node keyed by
     * name plus version; index maps a key to its position in alldetails and allupdateslist, which
     * are parallel. Updates whose own license or any co-requisite's license is refused are
     * dropped, co-requisites of kept updates are added, and updates needed for install leave the
     * defer set.
     */
    private class LicenseHandling {
    
        private UpdateDetails[] installdetails = null;
        private UpdateDetails[] deferdetails = null;
        private UpdateDetails[] alldetails = null;
        /**
         * One entry per alldetails position: true once a license was asked in this run or was
         * already accepted, so each license dialog appears at most once per LicenseHandling.
         */
        private boolean[] askedlicense = null;
        private LinkedList installupdateslist = null;
        private LinkedList deferupdateslist = null;
        private LinkedList allupdateslist = null;
        private Hashtable index = null;
        private UpdateActionsInstance updateactions;
        
        /**
         * Deferred entries are reset to PICK_LIST before processing, and askedlicense starts from
         * each update's accepted flag. Only the alldetails list builds the index, so every
         * selected or co-required key must also appear in alldetails.
         */
        public LicenseHandling(UpdateDetails[] installdetails, UpdateDetails[] deferdetails, UpdateDetails[] alldetails) {
            index = new Hashtable();
            installupdateslist = getList(installdetails, false);
            if (deferdetails == null) deferdetails = new UpdateDetails[0];
            for (int i = 0; i < deferdetails.length; i++) {
                deferdetails[i].setStatus(UpdateStatus.PICK_LIST);
            }
            deferupdateslist = getList(deferdetails, false);
            allupdateslist = getList(alldetails, true);
            this.alldetails = alldetails;
            askedlicense = new boolean[alldetails.length];
            for (int i = 0; i < alldetails.length; i++) {
                askedlicense[i] = alldetails[i].isLicenseAccepted();
            }
            updateactions = new UpdateActionsInstance();
        }
        
        /**
         * Keys are name concatenated with version, for example name abc and version 1.2 give
         * abc1.2. When makeindex is set, the key's array position is stored, letting later lookups
         * reach the full node in allupdateslist.
         */
        private LinkedList getList(UpdateDetails[] details, boolean makeindex) {
            LinkedList list = new LinkedList();
            for (int i = 0; i < details.length; i++) {
                String name = details[i].getName() + details[i].getUpdateVersion();
                list.add(new Coreq(name, getCorreqList(details[i].getCoreqId())));
                if (makeindex) {
                    index.put(name, new Integer(i));
                }
            }
            return list;
        }
        
        /**
         * Co-requisite nodes carry only a key and a null child list; callers always fetch the full
         * node from allupdateslist by key before reading its children.
         */
        private Coreq[] getCorreqList(CoreqID[] list) {
            Coreq[] coreqlist = new Coreq[list.length];
            for (int i = 0; i < list.length; i++) {
                coreqlist[i] = new Coreq(list[i].getPackageID() + list[i].getPackageVersion(), null);
            }
            return coreqlist;            
        }
                
        
        /**
         * Valid only after processUpdates; the constructor parameter shadows this field, so it
         * stays null until generateArrays fills it.
         */
        public UpdateDetails[] getInstallDetails() {
            logger.log(Level.INFO, "The Install Details size = "+installdetails.length);
            return installdetails;
        }
        
        public UpdateDetails[] getDeferDetails() {
            logger.log(Level.INFO, "The Defer Details size = "+deferdetails.length);
            return deferdetails;
        }
        
        /**
         * Install first, then defer: the install pass may pull co-requisites out of the defer
         * list, and the defer pass skips anything already in the install list, so swapping the
         * order would change the results.
         */
        public void processUpdates() {
            //Install
            showLicenses();
            addCorequiredUpdates();
            //Defer
            showLicensesForDeferred();
            addCorequiredUpdatesForDeferred();
            generateArrays();
        }
        
        /**
         * Maps the surviving nodes back by key, so the returned objects are the alldetails
         * elements.
         */
        private void generateArrays() {
            //Install
            installdetails = new UpdateDetails[installupdateslist.size()];
            for (int i = 0; i < installdetails.length; i++) {
                Coreq current = (Coreq)installupdateslist.get(i);
                int position = ((Integer)index.get(current.getName())).intValue();
                installdetails[i] = alldetails[position];
            }
            //Defer
            deferdetails = new UpdateDetails[deferupdateslist.size()];
            for (int i = 0; i < deferdetails.length; i++) {
                Coreq current = (Coreq)deferupdateslist.get(i);
                int position = ((Integer)index.get(current.getName())).intValue();
                deferdetails[i] = alldetails[position];
            }
        }
        
        /**
         * Removes rejected deferred entries in place; i moves on only when an entry is kept, since
         * a removal shifts the next one into position i. Example [A, B, C] with B refused: A kept,
         * B removed, C then checked at index 1.
         */
        private void showLicensesForDeferred() {
            Coreq current = null;
            int i = 0;
            while (i < deferupdateslist.size()) {
                current = (Coreq)deferupdateslist.get(i);
                if (conditionSatisfied(current))  i++;
                else deferupdateslist.remove(i);
            }
        }
        
        /**
         * The size is re-read on each pass so entries appended while handling co-requisites are
         * visited too.
         */
        private void addCorequiredUpdatesForDeferred() {
            Coreq current = null;
            for (int i = 0; i < deferupdateslist.size(); i++) {
                current = (Coreq)deferupdateslist.get(i);
                addCorequiredUpdatesForDeferred(current);
            }
        }
         
        /**
         * Adds the node, then walks its full co-requisite list from allupdateslist recursively;
         * these co-requisites already passed conditionSatisfied within their parent's check, so no
         * prompt is shown here.
         */
        private void addCorequiredUpdatesForDeferred(Coreq current) {
            addCoreqForDeferred(current);
            int position = ((Integer)index.get(current.getName())).intValue();
            Coreq[] coreqlist = ((Coreq)allupdateslist.get(position)).getCoreqList();
            if (coreqlist.length != 0) {
                for (int i = 0; i < coreqlist.length; i++) {
                    addCorequiredUpdatesForDeferred(coreqlist[i]);
                }
            }
        }
        
        /**
         * A co-requisite joins the defer list only if it is in neither the install nor the defer
         * list.
         */
        private void addCoreqForDeferred(Coreq current) {
            boolean found = false;
            int size = installupdateslist.size();
            int i = 0;
            while (!found && (i < size)) {
                if (((Coreq)installupdateslist.get(i)).getName().equals(current.getName())) found = true;
                else i++;
            }
            if (!found) {
                size = deferupdateslist.size();
                i = 0;
                while (!found && (i < size)) {
                    if (((Coreq)deferupdateslist.get(i)).getName().equals(current.getName())) found = true;
                    else i++;
                }
                if (!found) deferupdateslist.add(current);
            }
        } 
        
        /**
         * Same remove-or-advance filter as showLicensesForDeferred, applied to the install list.
         */
        private void showLicenses() {
            Coreq current = null;
            int i = 0;
            while (i < installupdateslist.size()) {
                current = (Coreq)installupdateslist.get(i);
                if (conditionSatisfied(current))  i++;
                else installupdateslist.remove(i);
            }
        }
        
        /**
         * Runs over the install list, including entries appended during the loop, adding every
         * co-requisite chain.
         */
        private void addCorequiredUpdates() {
            Coreq current = null;
            for (int i = 0; i < installupdateslist.size(); i++) {
                current = (Coreq)installupdateslist.get(i);
                addCorequiredUpdates(current);
            }
        }
         
        /**
         * Co-requisites reached here already passed conditionSatisfied within their parent's
         * check, so they are added without another prompt.
         */
        private void addCorequiredUpdates(Coreq current) {
            addCoreq(current);
            int position = ((Integer)index.get(current.getName())).intValue();            
            Coreq[] coreqlist = ((Coreq)allupdateslist.get(position)).getCoreqList();
            if (coreqlist.length != 0) {
                for (int i = 0; i < coreqlist.length; i++) {
                    addCorequiredUpdates(coreqlist[i]);
                }
            }
        }
        
        /**
         * Adding to the install list also removes the same key from the defer list, so an update
         * required for install is not deferred at the same time.
         */
        private void addCoreq(Coreq current) {
            int size = installupdateslist.size();
            int i = 0;
            boolean found = false;
            while (!found && (i < size)) {
                if (((Coreq)installupdateslist.get(i)).getName().equals(current.getName())) found = true;
                else i++;
            }
            if (!found) {
                installupdateslist.add(current);
                deleteUpdateFromDeferredList(current);
            }
        }        
        
        /**
         * Removes only the first entry with the matching key.
         */
        private void deleteUpdateFromDeferredList(Coreq current) {
            int size = deferupdateslist.size();
            int i = 0;
            boolean found = false;
            while (!found && (i < size)) {
                if (((Coreq)deferupdateslist.get(i)).getName().equals(current.getName())) found = true;
                else i++;
            }
            if (found) deferupdateslist.remove(i); 
        }        
        
        /**
         * With no co-requisites, a DEFERRED update passes without a prompt; otherwise a license is
         * asked once, with the answer cached in askedlicense and the update's accepted flag, and
         * an update with no license passes. With co-requisites, each must pass first, in order,
         * stopping at the first failure, and only then is the update's own license handled,
         * without the DEFERRED shortcut. Example: A needs B and B's license is refused, so A fails
         * without its license being shown.
         */
        private boolean conditionSatisfied(Coreq current) {
            boolean answer = false;
            if (current.getCoreqList().length == 0) {
                int position = ((Integer)index.get(current.getName())).intValue();
                // A deferred update is accepted without asking for its license again.
                if (alldetails[position].getStatus().equals(UpdateStatus.DEFERRED)) answer = true;
                else {
                    if (alldetails[position].isLicenseAvailable()) {
                        if (!askedlicense[position]) {
                            answer = updateactions.askForLicenseAgreement(alldetails[position]);
                            alldetails[position].setLicenseAccepted(answer);
                            askedlicense[position] = true;                        
                        } else answer = alldetails[position].isLicenseAccepted();
                    } else answer = true;
                }
            } else {
                Coreq[] corequired = current.getCoreqList();
                boolean valid = true;
                // Each co-requisite is resolved to its full node so its own co-requisites are
                // checked recursively.
                for (int j = 0; valid && (j < corequired.length); j++) {
                    if (!conditionSatisfied((Coreq)allupdateslist.get(((Integer)index.get(corequired[j].getName())).intValue())))
                        valid = false;
                }
                if (valid)  {
                    int position = ((Integer)index.get(current.getName())).intValue();
                    if (alldetails[position].isLicenseAvailable()) {
                        if (!askedlicense[position]) {
                            answer = updateactions.askForLicenseAgreement(alldetails[position]);
                            alldetails[position].setLicenseAccepted(answer);
                            askedlicense[position] = true;                        
                        } else answer = alldetails[position].isLicenseAccepted();
                    } else answer = true;
                }
            }                
            return answer;
        }
    }
    
    /**
     * Dependency node: a name-plus-version key and the nodes it co-requires, null for nodes
     * created as children.
     */
    private class Coreq {
        
        private String packname = null;
        private Coreq[] coreqlist = null;
        
        public Coreq(String name, Coreq[] list) {
            packname = name;
            coreqlist = list;
        }
        
        public String getName() {return packname;}
        public Coreq[] getCoreqList() {return coreqlist;}
    }
}
