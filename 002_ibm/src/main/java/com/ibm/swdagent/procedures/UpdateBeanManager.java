package com.ibm.swdagent.procedures;

import com.ibm.swdagent.beans.FileContainerBean;
import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.InfContainerBean;
import com.ibm.swdagent.beans.InstallCommandBean;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.xmldescriptor.DescriptorParserManager;
import com.ibm.swdagent.beans.xmldescriptor.External;
import com.ibm.swdagent.beans.xmldescriptor.Installer;
import com.ibm.swdagent.beans.xmldescriptor.License;
import com.ibm.swdagent.beans.xmldescriptor.Package;
import com.ibm.swdagent.beans.xmldescriptor.Readme;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.process.ProcessException;
import com.ibm.swdagent.process.ProcessName;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.event.ProcessEvent;
import com.ibm.swdagent.sdk.event.UserCancelException;
import com.ibm.swdagent.util.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is responsible of loading the update information from the XML
 * descriptor file and checking that the referenced files exist in the
 * repository
 * 
 * License file is not MANDATORY so if there is not license information it does
 * not have to be present in the descriptor file and the code itself will deal
 * with that
 */
public class UpdateBeanManager {

	static {
		// The settings instance must exist before SESSION_DIRECTORY is initialised below, because
		// static initialisers run in the order they appear in the class.
		SdkSettings.createInstance();

		UpdateBeanManager.logger = Log.getLogger("TASK_LOGGER");
	}

	private static boolean licenseAvailable = false;

	private static Logger logger;

	public static final String SESSION_DIRECTORY = SdkSettings.getInstance()
			.getSessionFolder();

	/**
	 * private constructor to avoid instantiation
	 */
	private UpdateBeanManager() {
	}

	/*
	 * Private methods
	 */
	/**
	 * it gets the information from the XML descriptor file and transforms it in
	 * a usefull bean the information taken from the specfic readMe Tag
	 * 
	 * @param updateId
	 *            the update id
	 * @param serverDirectory
	 *            the directory at the remote repository server
	 * @param readMe
	 *            the Readme information present in the xml descriptor file
	 * @return a filled bean with the information of the files present in that
	 *         tag
	 */
	private static FileContainerBean getReadMeFiles(final String updateId,
			final String serverDirectory, final Readme readMe) {
		final FileContainerBean readmeContainer = new FileContainerBean();
		final Map<String, Set> mapLanguages = new HashMap<String, Set>();
		final StringBuffer sb = new StringBuffer();

		try {
			sb.append("Geting the default language for the readme files\n");
			readmeContainer.setDefaultLanguage(readMe.getDefault());
			sb.append("the default language is: ");
			sb.append(readmeContainer.getDefaultLanguage());
			sb.append("\n");

			for (int i = 0; i < readMe.getFileCount(); i++) {

				final Set sreadmeFiles = new HashSet();
				final FileToDownloadInfo finfo = new FileToDownloadInfo();

				final String languageId = readMe.getFile(i).getId();

				final String fileName = readMe.getFile(i).getName();

				finfo.setServerFiletoDownload(new StringBuffer().append(
						serverDirectory).append("/").append(fileName)
						.toString());
				finfo.setLocalPathtoDownload(UpdateBeanManager
						.getLocalDownloadPath(updateId, fileName));

				sreadmeFiles.add(finfo);

				// The map is keyed by language id. When two readme entries share an id, the later
				// entry replaces the earlier one. Each set holds exactly one file.
				mapLanguages.put(languageId, sreadmeFiles);

			}

			// This is skipped when an exception is thrown. In that case the container is returned
			// without a files map.
			readmeContainer.setFilesMapContainer(mapLanguages);

		} catch (final Exception e) {
			UpdateBeanManager.logger.log(Level.SEVERE,
					"Error while getting the read information", e);
			sb.append(e.getMessage());
		} finally {
			sb.append("Object to return: ");
			sb.append(readmeContainer.toString());
			sb.append("\n");

			UpdateBeanManager.logger.info(sb.toString());
		}

		return readmeContainer;
	}

	/**
	 * it gets the information from the XML descriptor file and transforms it in
	 * a usefull bean the information is taken from the License node
	 * 
	 * @param updateId
	 *            the update id
	 * @param serverDirectory
	 *            the directory at the remote repository server
	 * @param license
	 *            the License information present in the xml descriptor file
	 * @return a filled bean with the information of the files present in that
	 *         tag
	 * 
	 */
	private static FileContainerBean getLicenseFiles(final String updateId,
			final String serverDirectory, final License license) {
		final FileContainerBean licenseContainer = new FileContainerBean();
		final Map<String, Set> mapLicenses = new HashMap<String, Set>();
		final StringBuffer sb = new StringBuffer();

		try {

			sb.append("Getting the default license for the license files\n");

			// When the license section is missing, the call below throws. The catch block then
			// clears the default language and marks the license as unavailable, and the finally
			// block still stores the empty map. An absent license therefore yields an empty
			// container rather than an error.
			if (license == null) {
				UpdateBeanManager.logger.info("is null");
			}
			licenseContainer.setDefaultLanguage(license.getDefault());

			sb.append("the default license is: ");
			sb.append(licenseContainer.getDefaultLanguage());
			sb.append("\n");

			for (int i = 0; i < license.getFileCount(); i++) {
				final Set sreadmeFiles = new HashSet();
				final FileToDownloadInfo finfo = new FileToDownloadInfo();

				final String languageId = license.getFile(i).getId();

				final String fileName = license.getFile(i).getName();

				finfo.setServerFiletoDownload(new StringBuffer().append(
						serverDirectory).append("/").append(fileName)
						.toString());
				finfo.setLocalPathtoDownload(UpdateBeanManager
						.getLocalDownloadPath(updateId, fileName));

				sreadmeFiles.add(finfo);

				mapLicenses.put(languageId, sreadmeFiles);

				// licenseAvailable is static and is written on every load. loadUpdateFromXMLFile
				// copies it into the update right after this method returns, so that read must
				// stay directly after the call.
				licenseAvailable = true;

			}
		} catch (final Exception e) {
			UpdateBeanManager.logger
					.log(
							Level.SEVERE,
							"Error while getting the read information, No Problem, there is not license section in the file",
							e);
			licenseContainer.setDefaultLanguage(null);
			// This resets the flag so that the value left over from a previous update is not
			// carried into the current one.
			licenseAvailable = false;
			sb.append(e.getMessage());
		} finally {

			// The map is stored in the finally block, so the container always holds a map, even an
			// empty one.
			licenseContainer.setFilesMapContainer(mapLicenses);
			sb.append("Object to return: ");
			sb.append(licenseContainer.toString());
			sb.append("The license is available : ");
			sb.append(licenseAvailable);
			sb.append("\n");

			UpdateBeanManager.logger.info(sb.toString());
		}

		return licenseContainer;
	}

	/**
	 * it gets the information from the XML descriptor file and transforms it in
	 * a usefull bean the information is taken from the Installer tag
	 * 
	 * @param updateId
	 *            identifies each update in the repository is not necessarily
	 *            the id of the fix
	 * @param serverDirectory
	 *            the directory at the remote repository server
	 * @param installer
	 *            the installer information coming from the xml descriptor file
	 * @return a filled bean with the information of the files present in that
	 *         tag
	 */
	private static Set getInstallationFiles(final String updateId,
			final String serverDirectory, final Installer installer) {
		final Set s = new HashSet();

		try {

			// This loop runs once, so only the single installer file is taken. A failure leaves
			// the set empty without logging anything.
			for (int i = 0; i < 1; i++) {

				final FileToDownloadInfo finfo = new FileToDownloadInfo();

				final String fileName = installer.getFile().getName();

				finfo.setServerFiletoDownload(new StringBuffer().append(
						serverDirectory).append("/").append(fileName)
						.toString());
				finfo.setLocalPathtoDownload(UpdateBeanManager
						.getLocalDownloadPath(updateId, fileName));

				s.add(finfo);

			}
		} catch (final Exception ee) {

		}

		return s;

	}

	/**
	 * it gets the information from the XML descriptor file and transforms it in
	 * a usefull bean the information is taken from the External Detection tag
	 * 
	 * @param updateId
	 *            identifies each update in the repository is not necessarily
	 *            the id of the fix
	 * @param serverDirectory
	 *            the directory at the remote repository server
	 * @param external
	 *            the external detection information coming from the xml
	 *            descriptor file
	 * @return a filled bean with the information of the files present in that
	 *         tag
	 */
	private static Set getExternalDetectionFiles(final String updateId,
			final String serverDirectory, final External external) {
		final Set s = new HashSet();

		try {
			// Only the first external file (index 0) is read, although the size calculation counts
			// all of them. A missing external section leaves the set empty.
			for (int i = 0; i < 1; i++) {
				final FileToDownloadInfo finfo = new FileToDownloadInfo();

				final String fileName = external.getFile(i).getName();

				finfo.setServerFiletoDownload(new StringBuffer().append(
						serverDirectory).append("/").append(fileName)
						.toString());
				finfo.setLocalPathtoDownload(UpdateBeanManager
						.getLocalDownloadPath(updateId, fileName));

				s.add(finfo);

			}
		} catch (final Exception ee) {

		}

		return s;

	}

	/**
	 * builds the local path where a file of an update is downloaded, inside
	 * the session directory
	 * 
	 * @param updateId
	 *            the update id
	 * @param fileName
	 *            the name of the file
	 * @return the local path of the file
	 * @throws IOException
	 *             if the resulting path is not inside the session directory
	 */
	private static String getLocalDownloadPath(final String updateId,
			final String fileName) throws IOException {
		// The returned path keeps the session directory as given; only the containment check
		// below uses canonical forms.
		final String localPath = new StringBuffer().append(
				UpdateBeanManager.SESSION_DIRECTORY).append("/").append(
				updateId).append("/").append(fileName).toString();
		// The base is made canonical so that both sides of the prefix test are resolved in the
		// same way, with "..", "." and links already collapsed.
		final String basePath = new File(new StringBuffer().append(
				UpdateBeanManager.SESSION_DIRECTORY).append("/").toString())
				.getCanonicalPath();
		// The trailing separator keeps a sibling directory from passing the test. For example,
		// with a base of "C:\s", the path "C:\s2\x" starts with "C:\s" but not with "C:\s\".
		final String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		// A file name holding ".." segments resolves here to its real target. A name that climbs
		// out of the session directory, such as "..\..\x", fails the prefix test and raises an
		// IOException. Every caller catches that exception, so the file is then left out of its
		// set.
		final String targetPath = new File(localPath).getCanonicalPath();
		if (!targetPath.startsWith(prefix)) {
			throw new IOException(new StringBuffer().append("the file ")
					.append(fileName).append(
							" is outside the session directory").toString());
		}
		return localPath;
	}

	/*
	 * public methods
	 */

	/**
	 * it loads from all the files read from the xml descritor file the files
	 * that means a package for a repaired problem is formed of four files: -
	 * xml descriptor file - the packaged update itselft ( the file to deliver
	 * and install ) - optional Readme files - optional external detection files
	 * - optional licenses file
	 * 
	 * each of these files is be correctly filled for each updates as much
	 * information as possible should be loaded fro each update so we do not
	 * need to do it again.
	 * 
	 * @param updateToLoad
	 * @exception FileNotFoundException
	 *                if the files to load do not exist in the repository
	 */
	public static void loadUpdateFromXMLFile(final Update updateToLoad)
			throws FileNotFoundException {

		// The descriptor path is joined with a separator, so the folder name should not already
		// end with one. Otherwise the path contains a doubled separator.
		final String serverDirectory = updateToLoad.getServerContainerFolder();
		final String xmlFile = new StringBuffer().append(
				updateToLoad.getLocalContainerFolderName()).append("/")
				.append(updateToLoad.getXmlFileName()).toString();

		final Package pack = DescriptorParserManager
				.getDescriptorParserPackage(xmlFile);

		updateToLoad.setId(pack.getId());

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Loading update ID").append(updateToLoad.getId()).toString());

		/*
		 * readme files vector
		 */
		updateToLoad.setReadMeFiles(getReadMeFiles(pack.getId(),
				serverDirectory, pack.getFiles().getReadme()));

		/*
		 * the external detection files information
		 */
		updateToLoad.setExternalDetectionFiles(new HashSet(
				getExternalDetectionFiles(pack.getId(), serverDirectory, pack
						.getFiles().getExternal())));

		/*
		 * the installation information files vector
		 */
		updateToLoad.setInstallationFiles(new HashSet(getInstallationFiles(pack
				.getId(), serverDirectory, pack.getFiles().getInstaller())));

		/*
		 * the license information files vector( if any)
		 */
		updateToLoad.setLicenseFiles(getLicenseFiles(pack.getId(),
				serverDirectory, pack.getFiles().getLicense()));

		updateToLoad.setLicenseAvailable(licenseAvailable);
		// Every load clears any earlier acceptance, so the license must be accepted again after a
		// reload.
		updateToLoad.setLicenseAccepted(false);

		/*
		 * name of the update
		 */
		updateToLoad.setUpdateName(pack.getName());

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Loading update Name").append(updateToLoad.getUpdateName())
				.toString());

		/*
		 * severity of the update
		 */
		updateToLoad.setSeverity(Integer
				.parseInt(pack.getSeverity().getType()));

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Loading update Severity").append(updateToLoad.getSeverity())
				.toString());

		/*
		 * version of the update
		 */
		updateToLoad.setUpdateVersion(pack.getVersion());

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Loading update Version").append(
				updateToLoad.getUpdateVersion()).toString());

		/*
		 * updating the vendor
		 */
		updateToLoad.setVendor(pack.getVendor().getElementValue());

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Loading update Vendor").append(updateToLoad.getVendor())
				.toString());
		/*
		 * updating the disk space needed: when the descriptor does not give
		 * it, twice the total size of the package files is used
		 */
		UpdateBeanManager.logger.info("Getting the disk space needed");
		// When the descriptor gives no DiskSpaceNeeded, the size is twice the sum of all listed
		// file sizes. For example, a 40 byte installer plus 10 bytes of readme files gives 100.
		if (pack.getElementValue("DiskSpaceNeeded") == null) {
			updateToLoad.setSize(UpdateBeanManager
					.getTotalUpdateSize(pack) * 2);
		} else {
			updateToLoad.setSize(pack.getDiskSpaceNeeded());
		}

		/*
		 * updating the reboot type
		 */
		UpdateBeanManager.logger.info("Getting the reboot");
		// When the descriptor has no reboot element, the update keeps the reboot type it already
		// had.
		if (pack.getReboot() != null) {
			updateToLoad.setRebootType(pack.getReboot().getType());
		}

		/*
		 * extract line command
		 */
		UpdateBeanManager.logger.info("Getting the extract command");
		// A missing extract command is stored as an empty string, so later code never sees null.
		if (pack.getExtractCommand() == null) {
			updateToLoad.setExtractLine("");
		} else {
			updateToLoad.setExtractLine(pack.getExtractCommand());
		}

		/*
		 * setting the install command object
		 */
		updateToLoad.setInstall(getInstallCommand(pack));

		/*
		 * the title information
		 */
		updateToLoad.setDefaultTtleLanguage(pack.getTitle().getDefault());
		updateToLoad.setTitleDescriptions(getTitleDescriptions(pack));

		// Files are checked for existence only for update type 27. For other types, the paths are
		// built but never verified.
		if (updateToLoad.getUpdateType() == 27) {
			UpdateBeanManager.checkFilesExists(updateToLoad.getReadMeFiles());

			// checkFilesExists receives the readme and license containers here in the same way as
			// the plain file sets, while the iterator inside it casts every element to
			// FileToDownloadInfo.
			UpdateBeanManager.checkFilesExists(updateToLoad.getLicenseFiles());

			UpdateBeanManager.checkFilesExists(updateToLoad
					.getInstallationFiles());

			UpdateBeanManager.checkFilesExists(updateToLoad
					.getExternalDetectionFiles());
		}

	}

	/**
	 * Check if the files exists in the server that mean in the shared location
	 * 
	 * @param files
	 *            set with the files to check
	 * @throws FileNotFoundException
	 */
	private static void checkFilesExists(final Set files)
			throws FileNotFoundException {

		if (files != null) {
			if (!UpdateBeanManager.isRemoteRepository()) {
				// if we have a share repository to check the files
				final Iterator i = files.iterator();

				while (i.hasNext()) {
					final FileToDownloadInfo ftdi = (FileToDownloadInfo) i
							.next();

					if (!new File(ftdi.getServerFiletoDownload()).exists()) {
						UpdateBeanManager.logger.log(Level.SEVERE,
								new StringBuffer()
										.append("the file ")
										.append(ftdi.getServerFiletoDownload())
										.append(" was not found").toString());
						throw new FileNotFoundException(new StringBuffer()
								.append("the file ")
								.append(ftdi.getServerFiletoDownload()).append(
										" was not found").toString());
					}
				}

			} else {
				UpdateBeanManager.checkRemoteFilesExists(files);
			}
		}
	}

	/**
	 * populates the update information( install information)
	 * 
	 * @param pack
	 *            the base information
	 * @return the bean updated
	 */
	private static InstallCommandBean getInstallCommand(final Package pack) {

		final InstallCommandBean bean = new InstallCommandBean();

		bean.setDefaultLanguage(pack.getInstall().getDefault());
		bean
				.setReturnCode(pack.getInstall()
						.getRc());

		System.out.println(new StringBuffer().append("seteando return code")
				.append(
						pack.getInstall()
								.getRc()).toString());

		// The install type must be exactly "cmd", "shell" or "inf". Any other value leaves the
		// bean with only its default language and return code set. A null type throws.
		if (pack.getInstall().getType().equals("cmd")) {
			for (int i = 0; i < pack.getInstall()
					.getCmdlineCount(); i++) {
				bean.setCmdCommand(pack.getInstall()
						.getCmdline(i).getId(),
						pack.getInstall().getCmdline(i)
								.getElementValue());

				bean.setContext(pack.getInstall()
						.getCmdline(i).getId(),
						pack.getInstall().getCmdline(i)
								.getAttributeValue("context"));

				bean.setSetupType("cmd");

			}

		} else if (pack.getInstall().getType().equals("shell")) {
			for (int i = 0; i < pack.getInstall()
					.getCmdlineCount(); i++) {
				bean.setShellCommand(pack.getInstall()
						.getCmdline(i).getId(),
						pack.getInstall().getCmdline(i)
								.getElementValue());
				bean.setSetupType("shell");
			}

		} else if (pack.getInstall().getType().equals("inf")) {
			bean.setSetupType("inf");

			for (int i = 0; i < pack.getInstall()
					.getINFCmdCount(); i++) {
				final InfContainerBean infBean = new InfContainerBean();
				infBean.setInfFile(pack.getInstall()
						.getINFCmd(i).getINFfile());
				infBean.setMfg(pack.getInstall().getINFCmd(i)
						.getMfg());

				final Set sdevices = new HashSet();
				// An error while reading the device descriptors is logged but does not stop the
				// loop. The devices read before the error are still stored, through the finally
				// block.
				try {

					final int idevices = pack.getInstall().getINFCmd(i)
							.getDeviceDescCount();

					UpdateBeanManager.logger.info(new StringBuffer().append(
							"Device descriptors : ").append(idevices)
							.toString());

					for (int inum = 0; inum < idevices; inum++) {
						sdevices
								.add(pack.getInstall().getINFCmd(
										i).getDeviceDesc(
										inum));
					}
				} catch (final Exception e) {
					UpdateBeanManager.logger
							.severe("Error reading the Device descriptors");
				} finally {
					UpdateBeanManager.logger.info(new StringBuffer().append(
							"Setting the devices: ").append(sdevices)
							.toString());

					infBean.setDeviceDescriptor(sdevices);
				}

				infBean.setLanguage(pack.getInstall()
						.getINFCmd(i).getId());
				// INF commands are keyed by language id, so a repeated id keeps only the last
				// command.
				bean.setInfCommand(infBean.getLanguage(), infBean);
			}
		}

		return bean;
	}

	/**
	 * Gets the total update size according to all the files in the update
	 * 
	 * @param pack
	 *            the descriptor bean with all the files
	 * @return the size in bytes
	 */
	private static long getTotalUpdateSize(final Package pack) {
		long totalSize = 0;
		for (int i = 0; i < 4; i++) {
			// The loop runs over four fixed sections: 0 is the installer, 1 is the readme files, 2
			// is the license files and 3 is the external files. Only the license and external
			// sections are allowed to be absent. The installer and readme sections are read
			// without a null check.
			if (i == 0) {
				totalSize += pack.getFiles().getInstaller().getFile()
						.getSize();
			}
			if (i == 1) {
				for (int j = 0; j < pack.getFiles().getReadme()
						.getFileCount(); j++) {
					totalSize += pack.getFiles().getReadme().getFile(j)
							.getSize();
				}
			}
			if ((i == 2) && (pack.getFiles().getLicense() != null)) {
				for (int k = 0; k < pack.getFiles().getLicense()
						.getFileCount(); k++) {
					totalSize += pack.getFiles().getLicense().getFile(k)
							.getSize();
				}
			}
			if ((i == 3) && (pack.getFiles().getExternal() != null)) {
				for (int l = 0; l < pack.getFiles().getExternal()
						.getFileCount(); l++) {
					totalSize += pack.getFiles().getExternal().getFile(l)
							.getSize();
				}
			}
		}
		return totalSize;
	}

	/**
	 * Fill Big map with the titles
	 * 
	 * @param pack
	 *            the descriptor package
	 * @return the title descriptions keyed by their id
	 */
	private static HashMap getTitleDescriptions(final Package pack) {
		final HashMap map = new HashMap();

		for (int i = 0; i < pack.getTitle().getDescCount(); i++) {
			map
					.put(pack.getTitle().getDesc(i).getId(), pack.getTitle()
							.getDesc(i).getElementValue());
		}

		return map;
	}

	/**
	 * main method for test purposes
	 */
	public static void main(final String args[]) {
		try {
			System.out.println("Hola mundo");
			final Update upd = new Update();
			upd.setLocalContainerFolderName("e:\\updates\\");
			upd.setServerContainerFolder("/mobiles/");
			upd.setXmlFileName("2ajy49usa.xml");

			UpdateBeanManager.loadUpdateFromXMLFile(upd);

			System.err
					.println("===============================================");
			System.err.println(new StringBuffer().append("The size        : ")
					.append(upd.getSize()).toString());
			System.err.println(new StringBuffer().append("the extract line: ")
					.append(upd.getExtractLine()).toString());
			System.err.println(new StringBuffer().append("The reboot type : ")
					.append(upd.getRebootType()).toString());

		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes a set of Updates the Update objects should be loaded only with the
	 * XMLDescriptor file name, the localContainerFolderName should be
	 * previously set( if we are working in local repository mode)
	 * 
	 * @param candidateUpdates
	 *            the updates only with the XML descriptor file loaded
	 * @param processStatus
	 *            the status used to check for a cancel request, may be null
	 * @return an array with the Update objects that were loaded successfully
	 * @throws ProcessException
	 *             if the user cancels the operation
	 */
	public static Update[] loadUpdatesfromXMLdescriptor(
			final Update[] candidateUpdates, final ProcessStatus processStatus)
			throws ProcessException {

		UpdateBeanManager.logger
				.warning("Loading the Update information from the XML descriptor File");

		final Set sUpdates = new HashSet();

		// Cancellation is checked before each update, so an update that has already started always
		// finishes. On cancel, the updates loaded so far are discarded and an exception is thrown.
		for (int i = 0; i < candidateUpdates.length; i++) {

			// we check if we need to cancel the process
			if ((processStatus != null) && processStatus.isCancelRequest()) {
				UpdateBeanManager.logger
						.severe("The user requested cancel the operation");
				final ProcessException processException = new ProcessException(
						new UserCancelException("The user cancel the operation"));
				throw processException;
			}

			// This reports progress before the update is loaded, as current/total. For example,
			// the 3rd of 8 updates reports 37 because of integer division. total is never zero
			// here, since the loop body runs only when there are candidates.
			UpdateBeanManager.sendProgress(i + 1, candidateUpdates.length);
			try {
				candidateUpdates[i].getXmlFileName();

				UpdateBeanManager.logger.info(new StringBuffer().append(
						"Loading the Update ").append(candidateUpdates[i])
						.toString());

				// the update is composed by a located descriptor file and
				// has to be loaded after explicitly call to its load method
				UpdateBeanManager
						.loadUpdateFromXMLFile(candidateUpdates[i]);

				// Results are gathered in a HashSet, so the returned array need not follow the
				// input order.
				sUpdates.add(candidateUpdates[i]);

				UpdateBeanManager.logger.info("Update succesfully loaded");

				// let's switch another thread
				Thread.sleep(1L);

			} catch (final Exception e) {
				// An update that fails to load is logged and left out of the result, and the loop
				// moves on to the next descriptor.
				UpdateBeanManager.logger.log(Level.SEVERE, new StringBuffer()
						.append(
								"Error loading the Update, let's read the next file descriptor")
						.append(e.getCause()).toString());
			}

		}

		UpdateBeanManager.logger.info(new StringBuffer().append(
				"Updates loaded successfully from the xml descriptors: ")
				.append(sUpdates.size()).toString());

		// An empty input, or one in which every update fails, yields an empty array rather than
		// null.
		return (Update[]) sUpdates.toArray(new Update[sUpdates.size()]);
	}

	/**
	 * notifies the current progress of a loading operation
	 */
	private static void sendProgress(final int current, final int total) {
		try {
			final int lpercentage = (100 * current) / total;

			final ProcessEvent processEvent = new ProcessEvent("");
			processEvent.setDownloadProgressEvent(null);
			processEvent.setInstallProgressEvent(null);
			processEvent.setProcessName(ProcessName.DUMMY_PROCESS_NAME);
			processEvent.setProgress(lpercentage);

			Engine
					.getInstance()
					.getApplicationEventManager()
					.getProcessEventManager().fireProcessEvent(processEvent);
		} catch (final Exception e) {
			UpdateBeanManager.logger
					.severe(new StringBuffer()
							.append("Error reporint the progress: ").append(
									e.getMessage()).toString());
		}
	}

	/**
	 * Checks if the repository is in a remote server or locally
	 * 
	 * @return true if yes and false if no
	 */
	private static boolean isRemoteRepository() {
		String localRepositoryPath = SdkSettings
				.getUserSettingsManagerInstance()
				.getLocalRepositoryLocation();
		// A path that starts with a drive letter and a colon, such as "Z:\repo", is looked up as
		// the user property "Z:". If that property maps to "\\srv\share", the path becomes
		// "\\srv\share\repo" before the UNC test below.
		if ((localRepositoryPath.length() >= 2)
				&& Character.isLetter(localRepositoryPath.charAt(0))
				&& (localRepositoryPath.charAt(1) == ':')) {
			final String unmap = Tools.getCurrentUserProperty(localRepositoryPath
					.substring(0, 2).toUpperCase());
			if (unmap != null) {
				final String realPath = new StringBuffer().append(unmap)
						.append(
								localRepositoryPath.length() >= 3 ? localRepositoryPath
										.substring(2)
										: "").toString();
				localRepositoryPath = realPath;
			}
		}
		// Only a UNC path counts as remote. Local drives, unmapped drive letters and relative
		// paths all count as a shared location that is checked with File.exists.
		if (localRepositoryPath.startsWith("\\\\")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Calls to the JNI to perform the checking of the file existance in the
	 * remote repository, all the files are checked in a single execution
	 * 
	 * @param files
	 *            the set of files to search
	 */
	private static void checkRemoteFilesExists(final Set files)
			throws FileNotFoundException {

		String cmdParams = "";

		int count = 0;

		final String resultPath = new StringBuffer().append(
				SdkSettings.getInstance().getInstallDirectoryApplication())
				.append("lr_result.txt").toString();

		// The command string has the form |<3>|file1;file2;...;|count|result file|. Every entry,
		// including the last one, ends with a semicolon. The count is the number of entries in the
		// set.
		String com1 = "|<3>|";

		final Iterator i = files.iterator();

		while (i.hasNext()) {
			final FileToDownloadInfo ftdi = (FileToDownloadInfo) i.next();
			cmdParams += new StringBuffer().append(
					ftdi.getServerFiletoDownload().toString()).append(";")
					.toString();
			count++;
		}

		com1 += new StringBuffer().append(cmdParams).append("|").append(
				String.valueOf(count))
				.append("|").append(resultPath).append("|").toString();

		/*
		 * com1 = |<3>|file1;file2;...;|number of files|file for results|
		 */
		if (JNITools.executeProcessAsLoggedUser(com1) == 0) {
			// we process the resulting file
			UpdateBeanManager.processResultFile(resultPath);

		}
	}

	/**
	 * Parses the result file after the command
	 * 
	 * @param resultPath
	 *            the result file path
	 * @throws FileNotFoundException
	 *             the file not found in the repository
	 */
	private static void processResultFile(final String resultPath)
			throws FileNotFoundException {
		final File resultFile = new File(resultPath);
		BufferedReader br;
		String file = null;
		try {
			br = new BufferedReader(new FileReader(resultFile));
			// Only the first line is read. An empty line, or no line at all, means every file was
			// found. Any other text is taken as the name of the missing file.
			file = br.readLine();
			br.close();

			// deleting the result file
			resultFile.delete();

		} catch (final IOException ex) {
			UpdateBeanManager.logger
					.info("There is not result file from fileExists method");
		}

		if ((file != null) && (file.length() > 0)) {
			UpdateBeanManager.logger.info("");
			UpdateBeanManager.logger.log(Level.SEVERE, new StringBuffer()
					.append("the file ").append(file).append(
							" was not found").toString());
			throw new FileNotFoundException(new StringBuffer().append(
					"the file ").append(file).append(" was not found")
					.toString());
		}

	}

}
