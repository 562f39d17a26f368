/*
 * Builds the list of candidate updates from a repository folder in which each subfolder holds an
 * XML descriptor. The constructor fixes four paths: the repository, a scratch folder, a result
 * file and the schema. executeQuery then takes one of two routes. For a path that is not remote,
 * it scans the repository entries and keeps the first descriptor in each one that validates
 * against the schema. For a path starting with two backslashes, it runs a native helper as the
 * logged-in user, passing the repository, scratch and result paths, and then reads descriptor
 * locations from the result file. Both routes build each Update with createUpdate and return a
 * RepositoryResponse.
 */
package com.ibm.swdagent.helpcenter.localrepository;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.helpcenter.HelpCenterQuery;
import com.ibm.swdagent.helpcenter.HelpCenterRequest;
import com.ibm.swdagent.helpcenter.HelpCenterResponse;
import com.ibm.swdagent.helpcenter.exception.HelpCenterDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterProcessingException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.exception.LocalRepositoryNotFoundException;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.net.AutoScriptEvaluationException;
import com.ibm.swdagent.net.ProxyAuthenticationException;
import com.ibm.swdagent.net.ProxyConnectionException;
import com.ibm.swdagent.net.SocksAuthenticationException;
import com.ibm.swdagent.net.SocksConnectionException;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.util.ParseXML;
import com.ibm.swdagent.util.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RepositoryQuery implements HelpCenterQuery
{
    /**
     * Shared by all instances; found descriptors and validation failures are logged here at INFO.
     */
    private static Logger logger = com.ibm.swdagent.log.Log.getLogger("HELP_CENTER_LOGGER");

    /**
     * Schema file name, resolved in the constructor under the application install directory.
     */
    private final String SCHEMA_NAME = "PCDSchema2_29.xsd";

    /**
     * The constructor may rewrite this to UNC form; every server-side path in this class is built
     * from it with '/' separators.
     */
    private String localRepositoryPath = null;

    private String tmpFolderPath = null;

    /**
     * Read and then deleted by processResultFile after the native helper has run.
     */
    private String resultPath = null;

    private String schemaPath = null;

    /**
     * Derives all paths once. A drive-letter path is rewritten only when
     * Tools.getCurrentUserProperty yields a value for its upper-cased first two characters:
     * z:\pkgs with a value of \\srv\share becomes \\srv\share\pkgs, which isRemoteRepository then
     * treats as remote.
     */
    public RepositoryQuery(String localRepositoryPath)
    {
        this.localRepositoryPath = localRepositoryPath;
        // Scratch folder for copied descriptors and the result file; the install directory
        // ends with a separator.
        tmpFolderPath = new StringBuffer().append(com.ibm.swdagent.sdk.SdkSettings.getInstance().getInstallDirectoryApplication()).append("session/tmp/mobiles").toString();
        resultPath = new StringBuffer().append(tmpFolderPath).append("/lr_result.txt").toString();
        schemaPath = new StringBuffer().append(Tools.getApplicationInstallDir()).append(SCHEMA_NAME).toString();
        //if the path is like name of a mapped network drive (for example: Z:) we have to convert the path to the actually UNC name:
        if (localRepositoryPath.length() >= 2 && Character.isLetter(localRepositoryPath.charAt(0)) && localRepositoryPath.charAt(1) == ':')
        {
            String unmap = Tools.getCurrentUserProperty(localRepositoryPath.substring(0, 2).toUpperCase());
            if (unmap != null)
            {
                // A bare drive such as Z: appends nothing, so the path becomes the looked-up value
                // itself.
                unmap = new StringBuffer().append(unmap).append(localRepositoryPath.length() >= 3 ? localRepositoryPath.substring(2) : "").toString();
                this.localRepositoryPath = unmap;
            }
        }
    }

    /**
     * Routes on isRemoteRepository. A path that is not remote must be an existing, readable
     * directory, otherwise LocalRepositoryNotFoundException is thrown. A remote path goes through
     * the native helper, and a zero return from it is reported with the same exception.
     */
    public HelpCenterResponse executeQuery(HelpCenterRequest request)
            throws HelpCenterServiceUnavailableException, HelpCenterDisabledException, HelpCenterUnknownException, HelpCenterServiceUnavailableException,
            HelpCenterProcessingException, NoResultsFoundException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException,
            SocksConnectionException, SocksAuthenticationException, LocalRepositoryNotFoundException
    {
        File repositoryFolder = repositoryFolder = new File(localRepositoryPath);
        HelpCenterResponse response = new RepositoryResponse();
        Update[] tmpUpdates = null;
        Update[] updates = null;
        int length = 0;
        if (!isRemoteRepository() && repositoryFolder.exists() && repositoryFolder.isDirectory() && repositoryFolder.canRead())
        {
            String[] folderNames = repositoryFolder.list(new FilenameFilter()
            {
                @Override
                public boolean accept(File file, String name)
                {
                    return file.isDirectory();
                }
            });
            logger.log(Level.INFO, "searching for descriptors in folders");
            // Sized for the worst case and filled from index 0, with length as the next free slot:
            // with 5 entries of which 3 hold a valid descriptor, slots 0 to 2 are filled and the
            // arraycopy below trims the result to 3.
            tmpUpdates = new Update[folderNames.length];
            for (int i = 0; i < folderNames.length; i++)
            {
                // Null when the entry holds no schema-valid .xml file, or when it is not a
                // directory, because File.list returns null in that case.
                String descriptorName = findDescriptor(folderNames[i]);
                if (descriptorName != null)
                {
                    logger.log(Level.INFO, new StringBuffer().append("descriptor found :").append(folderNames[i]).append("/").append(descriptorName).toString());
                    tmpUpdates[length] = createUpdate(folderNames[i], descriptorName);
                    length++;
                }
            }
            updates = new Update[length];
            System.arraycopy(tmpUpdates, 0, updates, 0, length);
            response.setCandidateUpdates(updates);
            // The count is stored apart from the array, so it has to be set to match it.
            response.setLenght(length);
        }
        else
        {
            if (!isRemoteRepository())
            {
                String msg = ResourceManager.getStrings().getString("MSG_LOCAL_REPOSITORY", localRepositoryPath);
                logger.log(Level.SEVERE, msg);
                throw new LocalRepositoryNotFoundException(msg);
            }
            else
            {
                // Command handed to the native helper: the marker |<1>| followed by the
                // repository, scratch folder and result file paths, each closed by '|'.
                String com = new StringBuffer().append("|<").append(1).append(">|").append(localRepositoryPath).append("|").append(tmpFolderPath).append("|").append(resultPath).append(
                        "|").toString();
                // The scratch folder and any missing parents are created before the helper runs,
                // because the result file and the descriptor copies are read from there
                // afterwards.
                createIfNotExists(new File(tmpFolderPath));
                // A return value of 0 counts as failure; any other value leads to reading the
                // result file.
                if (JNITools.executeProcessAsLoggedUser(com) == 0)
                {
                    String msg = ResourceManager.getStrings().getString("MSG_LOCAL_REPOSITORY", localRepositoryPath);
                    logger.log(Level.SEVERE, msg);
                    throw new LocalRepositoryNotFoundException(msg);
                }
                else
                {
                    updates = processResultFile();
                    response.setCandidateUpdates(updates);
                    response.setLenght(updates.length);
                }
            }
        }
        return response;
    }

    /**
     * Describes one descriptor copy. The source is repository/folder/descriptor and the local
     * target is scratch/descriptor, so the local path depends only on the file name, and every
     * update shares the scratch folder as its container.
     */
    private Update createUpdate(String folderName, String descriptorName)
    {
        Update update = new Update();
        HashSet descFiles = new HashSet();
        FileToDownloadInfo info = new FileToDownloadInfo();
        info.setLocalPathtoDownload(new StringBuffer().append(tmpFolderPath).append("/").append(descriptorName).toString());
        info.setServerFiletoDownload(new StringBuffer().append(localRepositoryPath).append("/").append(folderName).append("/").append(descriptorName).toString());
        descFiles.add(info);
        update.setServerContainerFolder(new StringBuffer().append(localRepositoryPath).append("/").append(folderName).toString());
        update.setLocalContainerFolderName(tmpFolderPath);
        update.setDescriptorFiles(descFiles);
        update.setXmlFileName(descriptorName);
        update.setUpdateType(27);
        return update;
    }

    /**
     * Returns the first .xml name, with the extension matched case-insensitively, that validates
     * against the schema. Names are tried in File.list order, which the platform does not
     * guarantee. Returns null when none validates.
     */
    private String findDescriptor(String folderName)
    {
        File folder = new File(new StringBuffer().append(localRepositoryPath).append("/").append(folderName).toString());
        String[] descNames = folder.list(new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                return name.toLowerCase().endsWith(".xml");
            }
        });
        if (descNames != null)
        {
            for (int i = 0; i < descNames.length; i++)
            {
                if (isValidDescriptor(folderName, descNames[i]))
                    return descNames[i];
            }
        }
        return null;
    }

    /**
     * Joins repository, folder and file name with '/' and validates the resulting path.
     */
    public boolean isValidDescriptor(String folderName, String descriptorName)
    {
        String descLocation = new StringBuffer().append(localRepositoryPath).append("/").append(folderName).append("/").append(descriptorName).toString();
        return isValidDescriptor(descLocation);
    }

    /**
     * A descriptor counts as valid when the ParseXML constructor, given the descriptor and the
     * schema path, completes; the parsed object is not kept. Every exception, including runtime
     * ones, yields false after an INFO log, so callers never see a parse error.
     */
    public boolean isValidDescriptor(String descLocation)
    {
        try
        {
            ParseXML xmlDesc = new ParseXML(descLocation, schemaPath);
            return true;
        }
        catch (org.xml.sax.SAXException ex)
        {
            logger.log(Level.INFO, new StringBuffer().append("Descriptor ").append(descLocation).append(" fails the validation against the schema").toString(), ex);
        }
        catch (javax.xml.parsers.ParserConfigurationException ex)
        {
            logger.log(Level.INFO, new StringBuffer().append("Descriptor ").append(descLocation).append(" fails the validation against the schema").toString(), ex);
        }
        catch (IOException ex)
        {
            logger.log(Level.INFO, new StringBuffer().append("Descriptor ").append(descLocation).append(" fails the validation against the schema").toString(), ex);
        }
        catch(Exception ex)
        {
            logger.log(Level.INFO,"unexpected exception : ", ex);
        }
        return false;
    }

    /**
     * Copies byte by byte. An IOException is logged and not rethrown, so a caller cannot tell a
     * failed copy from a good one.
     */
    private void copyFile(File file, File dest)
    {
        try
        {
            FileInputStream in = new FileInputStream(file);
            FileOutputStream out = new FileOutputStream(dest);
            int data = 0;
            while ((data = in.read()) != -1)
            {
                out.write(data);
            }
            in.close();
            out.close();
            logger.info(new StringBuffer().append("File ").append(dest.getName()).append(" downloaded to ").append(dest.getParent()).toString());
        }
        catch (IOException ex)
        {
            logger.log(Level.SEVERE, new StringBuffer().append("error copying the file ").append(file.getName()).toString(), ex);
        }
    }

    /**
     * Recursively makes sure the folder and its ancestors exist, creating parents first. Returns
     * true when the folder already exists or mkdir succeeds, and false for a null folder or a
     * failed mkdir. For scratch/a/b with only scratch present, a is created, then b, and true is
     * returned.
     */
    private boolean createIfNotExists(File folder)
    {
        if (folder != null && !folder.exists())
        {
            if (createIfNotExists(folder.getParentFile()))
                return folder.mkdir();
        }
        else if (folder != null)
        {
            return true;
        }
        return false;
    }

    /**
     * A path is remote only when it begins with two backslashes, which is the UNC form the
     * constructor may produce from a drive letter.
     */
    private boolean isRemoteRepository()
    {
        if (localRepositoryPath.startsWith("\\\\"))
        {
            return true;
        }
        return false;
    }


    /**
     * Each line of the result file is a descriptor location. Validation runs on the scratch-folder
     * copy that has the same file name, and the update is named after the location's parent
     * folder. For the line \\srv\share\pkgA\desc.xml, scratch/desc.xml is validated and
     * createUpdate gets pkgA and desc.xml.
     */
    private Update[] processResultFile()
    {
        File resultFile = new File(resultPath);
        if (resultFile.exists())
        {
            try
            {
                BufferedReader br = new BufferedReader(new FileReader(new File(resultPath)));
                String descLocation = "";
                File desc;
                ArrayList tmpUpdates = new ArrayList();
                while ((descLocation = br.readLine()) != null)
                {
                    desc = new File(descLocation);
                    if (isValidDescriptor(new StringBuffer().append(tmpFolderPath).append("/").append(desc.getName()).toString()))
                    {
                        logger.log(Level.INFO, new StringBuffer().append("descriptor found :").append(desc).toString());
                        tmpUpdates.add(createUpdate(desc.getParentFile().getName(), desc.getName()));
                    }
                }
                br.close();
                // Deleted after reading so that a later query does not pick up these entries
                // again.
                resultFile.delete();
                return getUpdateArray(tmpUpdates);
            }
            catch (IOException ex)
            {
                logger.log(Level.INFO, "", ex);
            }
        }
        else
        {
            logger.info("No descriptors were found");
        }
        // A missing result file and a read error both give an empty array rather than null, so
        // executeQuery can still read its length.
        return new Update[0];
    }

    /**
     * Copies the untyped list into a typed array, keeping list order.
     */
    private Update[] getUpdateArray(ArrayList tmpUpdates)
    {
        Update[] updates = new Update[tmpUpdates.size()];
        for (int i = 0; i < updates.length; i++)
        {
            updates[i] = (Update) tmpUpdates.get(i);
        }
        return updates;
    }

    /**
     * Standalone check that parses one descriptor against the schema at fixed paths and prints a
     * line when ParseXML completes.
     */
    public static void main(String[] args)
    {
        try
        {
            ParseXML xmlDesc = new ParseXML("C:\\gurTest\\COR_06_B\\GUR_02_A.xml", "C:\\Program Files\\ThinkVantage\\SystemUpdate\\PCDSchema2_29.xsd");
            System.out.println("es valido");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
