/*
 * Shows a modal dialog that collects a file name, a location and a type choice, either for moving
 * a key store (TRANSFER_KEY) or for extracting data (EXTRACT_DATA). Every constructor chains into
 * the nine-argument one, which builds the widgets through populateFields and then lays them out.
 * actionPerformed and itemStateChanged keep the fields, mode and transferType in step with the
 * user. OK, Cancel and closing the window only hide the dialog, so the caller regains control and
 * then reads getFileName, getDirName, getFileTypeSelected and getTransferType. Cancel and closing
 * leave fileName and dirName null.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyStoreManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class KeyFileDialog extends JDialog implements IkeymanConstants,
                                                      ActionListener, ItemListener {
	/**
	 * TRANSFER_KEY and EXTRACT_DATA are the values taskType takes. The EXPORT and IMPORT values
	 * are what getTransferType reports. All of them are compared with ==, not used as bit masks.
	 */
	static public final int TRANSFER_KEY=0x01;	//default
	static public final int TRANSFER_KEY_EXPORT=0x02;
	static public final int TRANSFER_KEY_IMPORT=0x04;
	static public final int EXTRACT_DATA=0x08;

	private int taskType = TRANSFER_KEY;

	/**
	 * Order matters: getFileTypeSelected and itemStateChanged act on the combo index, so index 0
	 * and index 1 get different type codes and default names.
	 */
	static public String[] DEFAULT_EXPORT_DATA_TYPES = {
		Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_BASE64"),
		Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_DER")
	};

	private boolean isExportAllowed = true;
	/**
	 * Starts as import; the main constructor switches it to export when the radio buttons are
	 * shown, and the Export/Import buttons change it afterwards.
	 */
	private int transferType = TRANSFER_KEY_IMPORT;
	private JRadioButton exportRButton, importRButton;
	private ButtonGroup buttonGroup;

	private KMButton okButton, cancelButton, helpButton, browseButton;
	private JLabel typeLabel;
	private JComboBox typeChoice;
	private JLabel fileNameLabel;
	private JTextField fileNameField;
	private JLabel dirNameLabel;
	private JTextField dirNameField;

	private KeyStoreManager keyDb;
	private String currWorkingDirName;
	/**
	 * 1 means the dialog names a file to write: Browse opens a save chooser and OK checks for an
	 * existing file. 0 opens an open chooser and skips that check.
	 */
	private int mode;
	private String browserFileName;
	private String browserDirName;
	private JDialog diagInstance;
    /**
     * Set by itemStateChanged from the type code of the chosen item and 0 until the combo first
     * changes. The value 2 locks the name fields and silences the empty-name error on OK.
     */
    private int KeyStoreIndex;

	/**
	 * Stays 0 unless a KeyStoreManager is given; it selects the default location placed in the
	 * location field.
	 */
	private int keyDbType=0;	//default
	private String fileName;
	private String dirName;
	/**
	 * Seeded in populateTypeChoices and recomputed by every call to getFileTypeSelected.
	 */
	private int fileTypeSelected;

	private JPanel fileNamePanel;
	/**
	 * Label of the last item reported by itemStateChanged; null until the user changes the combo.
	 */
	private String dbTypeString;



	/**
	 * No key store manager, TRANSFER_KEY and mode 0, so Browse opens an open chooser and OK never
	 * asks about overwriting.
	 */
	public KeyFileDialog(JFrame parent, String title) {
		this(parent, title, 0);
	}

	public KeyFileDialog(JFrame parent, String title, int mode) {
		this(parent, title, null, TRANSFER_KEY, mode);
	}

	/**
	 * Mode follows isExportAllowed: 1 when the radio buttons appear, because export is then the
	 * preselected action.
	 */
	public KeyFileDialog(JFrame parent, String title,
		KeyStoreManager db, boolean isExportAllowed) {
		this(parent, title, db, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"),
		     TRANSFER_KEY, isExportAllowed,
			 getTypeLabelText(TRANSFER_KEY),
			 getTypeChoiceLabels(TRANSFER_KEY),
			 isExportAllowed ? 1 : 0);
	}

	/**
	 * Passes false for isExportAllowed, so no radio buttons are created.
	 */
	public KeyFileDialog(JFrame parent, String title,
		KeyStoreManager db, int taskType, int mode) {
		this(parent, title, db, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"),
			taskType, false, getTypeLabelText(taskType),
			getTypeChoiceLabels(taskType), mode);
	}

	public KeyFileDialog(JFrame parent, String title,
		KeyStoreManager db, String fileNameLabel,int taskType, int mode) {
		this(parent, title, db, fileNameLabel,
			taskType, false, getTypeLabelText(taskType),
			getTypeChoiceLabels(taskType), mode);
	}


	/**
	 * populateFields must run before the layout code, because the layout uses the labels, fields
	 * and buttons it creates. typeArr must be non-null and non-empty: populateTypeChoices reads
	 * its length and populateNameFields reads the selected item.
	 */
	public KeyFileDialog(JFrame parent, String title, KeyStoreManager db,
		String fileNameLabel, int taskType, boolean isExportAllowed,
		String typeLabel, String[] typeArr, int mode) {

		// Modal, so setVisible(true) blocks the caller until one of the handlers hides the dialog.
		super(parent, title, true);

		keyDb = db;
		this.mode = mode;
		this.taskType = taskType;
		this.isExportAllowed = isExportAllowed;
		if (db != null) {
			keyDbType = db.getType();
		}
		diagInstance = this;

		populateFields(fileNameLabel, typeLabel, typeArr);

		fileNamePanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		fileNamePanel.setLayout(gbl);

		// The buttons exist here because populateTypeChoices creates them whenever taskType is not
		// EXTRACT_DATA and export is allowed, which covers this case.
		if (taskType == TRANSFER_KEY && isExportAllowed) {
			JPanel jp = new JPanel();
			jp.setLayout(new FlowLayout(FlowLayout.LEFT));
			jp.add(exportRButton);
			jp.add(importRButton);
			jp.setBorder(new TitledBorder(
				Ikeyman.getNLSResString("GUI_LABEL_CHOOSE_ACTION_TYPE")));
			((TitledBorder)jp.getBorder()).setTitleJustification(
				TitledBorder.LEFT);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets=new Insets(5,5,5,5);
			gbl.setConstraints(jp, gbc);
			fileNamePanel.add(jp);

			// Default action is export
			transferType = TRANSFER_KEY_EXPORT;
			exportRButton.setSelected(true);
			mode = exportRButton.isSelected() ? 1 : 0;
		}

		// Grid rows: type label then combo closing the row; file label, a two-column name field,
		// then Browse closing the row; location label and a two-column location field.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.insets=new Insets(5,5,5,5);
		gbl.setConstraints(this.typeLabel, gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets=new Insets(5,5,5,5);
		gbl.setConstraints(typeChoice, gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.insets=new Insets(5,5,5,5);
		gbl.setConstraints(this.fileNameLabel, gbc);

		gbc.gridwidth = 2;
		gbl.setConstraints(fileNameField, gbc);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// A zero left inset keeps Browse right against the name field.
		gbc.insets=new Insets(5,0,5,5);
		gbl.setConstraints(browseButton, gbc);

		gbc.gridwidth = 1;
		gbc.insets=new Insets(10,5,5,5);
		gbl.setConstraints(dirNameLabel, gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 2;
		gbc.insets=new Insets(10,5,5,5);
		gbl.setConstraints(dirNameField, gbc);


		fileNamePanel.add(this.typeLabel);
		fileNamePanel.add(typeChoice);
		fileNamePanel.add(this.fileNameLabel);
		fileNamePanel.add(fileNameField);
		fileNamePanel.add(browseButton);
		fileNamePanel.add(dirNameLabel);
		fileNamePanel.add(dirNameField);

		new SoftBevelBorder(SoftBevelBorder.LOWERED);
		// Only OK and Cancel are placed in the button row.
		KMHorizontalButtonPanel ctlPanel = new KMHorizontalButtonPanel();

		ctlPanel.add(okButton);

		ctlPanel.add(cancelButton);
		ctlPanel.equalizeButtons();

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(fileNamePanel, BorderLayout.CENTER);
		panel.add(ctlPanel, BorderLayout.SOUTH);
		panel.setBorder(new BevelBorder(BevelBorder.RAISED));

		Container cp = this.getContentPane();
		cp.setLayout(new BorderLayout());

		cp.add(panel, BorderLayout.CENTER);

		// Closing the window clears the results just as Cancel does.
		addWindowListener(new DiagAdapter(this));

		// pack sizes the dialog to the grid's preferred size before resizing is locked.
		this.pack();
		this.setResizable(false);

		// Initial focus goes to the Import button when the radio buttons are shown, otherwise to
		// the file name field.
		if (taskType == TRANSFER_KEY && isExportAllowed) {
			importRButton.requestFocus();
		} else {
			fileNameField.requestFocus();
		}
	}

	/**
	 * Returns null for any other task code, which leaves the type label without text.
	 */
	public static String getTypeLabelText(int taskType) {
		if (taskType == TRANSFER_KEY) {
			return Ikeyman.getNLSResString(
				"GUI_LABEL_KEY_FILE_TYPE");
		} else if (taskType == EXTRACT_DATA) {
			return Ikeyman.getNLSResString(
				"GUI_LABEL_TARGET_DATA_TYPE");
		}

		return null;
	}


	public String getDBTypeLabelText() {
		return dbTypeString;
	}

	/**
	 * Returns null for task codes other than TRANSFER_KEY and EXTRACT_DATA, and the main
	 * constructor cannot take a null list.
	 */
	public static String[] getTypeChoiceLabels(int taskType) {
		if (taskType == TRANSFER_KEY) {
			return getSupportedExportTargetsLabels();
		} else if (taskType == EXTRACT_DATA) {
			return DEFAULT_EXPORT_DATA_TYPES;
		}

		return null;
	}

	/**
	 * Lists the store names of the supported types, skipping type code 3 and keeping their order.
	 * Example: types {1,2,3,4} give an array of three names, for 1, 2 and 4. The size subtracts
	 * one only once, so it assumes code 3 appears at most once.
	 */
	public static String[] getSupportedExportTargetsLabels() {
		String[] typeLabelsArr = null;

		int[] dbTypes = KeyStoreManager.getSupportedDatabaseTypes();

		boolean certDBExisted = false;

		for (int i=0; i<dbTypes.length; i++) {
			if (dbTypes[i] == 3)
				certDBExisted = true;
		}

		// we will not show the cert store in the export pulldown
		boolean removeCertStore = true;

		typeLabelsArr = new
			String[dbTypes.length - (certDBExisted == true ? 1 : 0)];

		int counter = 0;
		for (int i=0; i<dbTypes.length; i++) {
			if (dbTypes[i] != 3) {
				typeLabelsArr[counter] = KeyStoreManager.getKeyStoreName(dbTypes[i]);
				counter++;
			}
		}

		return typeLabelsArr;
	}

    /**
     * The type choices come first, because populateNameFields reads the combo's selected item for
     * the default extension. Tooltips come last because they touch both the combo and the fields.
     */
    protected void populateFields(String fileNameLabel, String typeLabel, String[] typeArr) {
        populateTypeChoices(typeLabel, typeArr);
        populateNameFields(fileNameLabel);
        populateButtons();
        setToolTips();
    }

    protected void populateTypeChoices(String typeLabel, String[] typeArr) {
        // The same condition the main constructor tests before adding the radio panel, so the
        // buttons are never missing when it needs them.
        if (taskType != EXTRACT_DATA && isExportAllowed) {
            buttonGroup = new ButtonGroup();
            exportRButton = new JRadioButton( Ikeyman.getNLSResString("GUI_BUTTON_LABEL_EXPORT_KEY") );
            importRButton = new JRadioButton( Ikeyman.getNLSResString("GUI_BUTTON_LABEL_IMPORT_KEY") );
            exportRButton.setActionCommand("Export");
            importRButton.setActionCommand("Import");
            exportRButton.addActionListener(this);
            importRButton.addActionListener(this);
            buttonGroup.add(exportRButton);
            buttonGroup.add(importRButton);
        }

        this.typeLabel = new JLabel(typeLabel);
        typeChoice = new JComboBox<>();
        // The first addItem selects that item, so the default extension comes from typeArr[0].
        for (int i = 0, size = typeArr.length; i < size; i++) {
            typeChoice.addItem(typeArr[i]);
        }
        // Remove the Microsoft Certificate Store
        // option from the combo box
        typeChoice.removeItem("Microsoft Certificate Store");

        // The listener is attached after filling, so the automatic first selection fires no
        // itemStateChanged. KeyStoreIndex and dbTypeString keep their defaults until the user
        // picks again.
        typeChoice.addItemListener(this);

        // Provisional codes only; getFileTypeSelected replaces them from the actual selection.
        if (taskType == TRANSFER_KEY) {
            fileTypeSelected = 7;
        } else if (taskType == EXTRACT_DATA) {
            fileTypeSelected = 8;
        } else {
            fileTypeSelected = 0;
        }
    }

    /**
     * Field width is 45 columns, 35 below 1024 pixels of screen width and 25 below 800, then
     * doubled for Japanese. Example: an 800-pixel screen in Japanese gives 35 × 2 = 70.
     */
    protected void populateNameFields(String fileNameLabel) {
        int numOfColumns = 45;

        if (Ikeyman.screenSize.width < 800) {
            numOfColumns = 25;
        } else if (Ikeyman.screenSize.width < 1024) {
            numOfColumns = 35;
        }

        String curLANG = Locale.getDefault().getLanguage();
        if (curLANG.equals("ja")) {
            numOfColumns *= 2;
        }

        this.fileNameLabel = new JLabel(fileNameLabel);
        // Suggests a wildcard name such as "*" plus the selected type's extension.
        fileNameField = new JTextField(
            "*" + KeyStoreManager.getKeyDbFileExtensionWithType(
            typeChoice.getSelectedItem().toString()),
            numOfColumns);
        if (keyDb != null) {
            keyDbType = keyDb.getType();
        }
        currWorkingDirName =
            KeyStoreManager.getDefaultKeyDbFileLocation(keyDbType);
        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, numOfColumns);

        // Korean and Japanese switch both fields to the shared monospaced font.
        if (curLANG.equals("ko") ||
            curLANG.equals("ja")) {
            fileNameField.setFont(Ikeyman.defaultMonospacedFont);
            dirNameField.setFont(Ikeyman.defaultMonospacedFont);
        }
    }

    /**
     * All four buttons route to actionPerformed, which dispatches on the action command set here.
     */
    protected void populateButtons() {
        browseButton = new KMButton
                (this,Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
        okButton = new KMButton
                (this,Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        cancelButton = new KMButton
                (this,Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton
                (this,Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));
        browseButton.setActionCommand("Browse");
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");
        browseButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        if (!Ikeyman.isHelpAvailable()) {
            helpButton.setEnabled(false);
        }
    }

    protected void setToolTips() {
        if (taskType == TRANSFER_KEY) {
            typeChoice.setToolTipText(Ikeyman.getNLSResString(
                                          "GUI_MSG_TIP_KEY_FILE_TYPE"));
        } else if (taskType == EXTRACT_DATA) {
            typeChoice.setToolTipText(Ikeyman.getNLSResString(
                                          "GUI_MSG_TIP_DATA_TYPE"));
        }

        fileNameField.setToolTipText(Ikeyman.getNLSResString(
                                         "GUI_MSG_TIP_FILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString(
                                        "GUI_MSG_TIP_FILE_LOCATION"));
    }

	/**
	 * Meaningful once the dialog has been hidden, since the radio buttons can still change it
	 * while it is open.
	 */
	public int getTransferType() {
		return transferType;
	}



	/**
	 * fileName is filled by OK or an approved Browse and cleared to null by Cancel or closing;
	 * what trimBlankSpace returns for null is up to KMUtil.
	 */
	public String getFileName() {
		return KMUtil.trimBlankSpace(fileName);
	}

	public String getDirName() {
		return KMUtil.trimBlankSpace(dirName);
	}

	/**
	 * Only changes the field; getFileName does not see the text until OK copies it.
	 */
	public void setFileName(String fName) {
		fileNameField.setText(fName);
	}

	public void setDirName(String dName) {
		dirNameField.setText(dName);
	}

	/**
	 * For EXTRACT_DATA, indexes 0, 1 and 2 give 8, 9 and 10, and anything else falls back to 8.
	 * For TRANSFER_KEY, the manager maps the selected label to its type code. Other task types
	 * give 0. The result is also stored in fileTypeSelected.
	 */
	public int getFileTypeSelected() {
		int index = typeChoice.getSelectedIndex();
		String str = typeChoice.getSelectedItem().toString();

		if (taskType == EXTRACT_DATA) {
			if (index==0) {
				//PEM
				fileTypeSelected = 8;
			} else if (index==1) {
				//DER
				fileTypeSelected = 9;
			} else if (index==2) {
				fileTypeSelected = 10;
			} else {  // default is the PEM extraction
				fileTypeSelected = 8;
			}
		} else if (taskType == TRANSFER_KEY) {
			fileTypeSelected = KeyStoreManager.getDbTypeFromKeyStore(str);
		} else {
			fileTypeSelected = 0;
		}

		return fileTypeSelected;
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		String arg = event.getActionCommand();

		KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0000, " +
						"source=" + source + ", arg=" + arg);

		// OK copies both fields into the results. Only a non-blank name (trimBlankSpace not null)
		// leads to the checks and the normal close.
		if (arg.equals("OK")) {
			fileName = fileNameField.getText();
			dirName = dirNameField.getText();

			if ( KMUtil.trimBlankSpace(fileName) !=null) {

				if (dirName ==null) {
					dirName = currWorkingDirName;
				}

				// Ensures a trailing separator, e.g. "/keys" becomes "/keys/", so callers can
				// append the file name directly.
				if (! dirName.endsWith(File.separator)) {
					dirName = dirName + File.separator;
				}

				// The existence check is skipped only when confirmed overwrites are enabled and
				// both name and directory match the stored browse values.
				if (!Ikeyman.isOverwriteConfirmedFileDialog() ||
					!fileName.equals(browserFileName) ||
					!dirName.equals(browserDirName)) {

					if (mode == 1) {
						File f = new File(dirName,fileName);
						if (f.exists()) {
							// Type 10 offers two buttons instead of overwrite. NO_OPTION equals 1,
							// the index of the second (create) button, so only that choice deletes
							// the existing file. The first button or closing the prompt keeps it,
							// and either way the dialog then hides.
							if (getFileTypeSelected() == 10) {

								Object[] options = {
									Ikeyman.getNLSResString("GUI_BUTTON_LABEL_ADDTO"),
									Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CREATE") };

								int choice = JOptionPane.showOptionDialog(this,
									MessageFormat.format(
										Ikeyman.getNLSResString(
										"GUI_DIALOG_QST_REPLACE_OR_ADD"), fileName),
									null,
									JOptionPane.DEFAULT_OPTION,
									JOptionPane.QUESTION_MESSAGE, null,
									options, options[0]);

								if (choice == JOptionPane.NO_OPTION) {
									f.delete();
								}

							} else {
								// Any answer but Yes returns with the dialog still open and focus
								// on the name field, so the user can choose another name.
								if (KMFrame.showConfirmDialog(
									KMAWTUtil.getFrame(this),
									Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"),
									JOptionPane.YES_NO_CANCEL_OPTION) !=
									JOptionPane.YES_OPTION) {

									fileNameField.requestFocus();
									return;
								}
							}
						}
					}
				}

				KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0500, before setVisible");
				// Hiding releases the modal wait; fileName and dirName now hold the accepted
				// values.
				this.setVisible(false);
				KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0510, after setVisible");

			} else {
				// No error message when the Microsoft Certificate Store is selected
				if (KeyStoreIndex != 2) {
					KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0530");
					KMFrame.errorHandler(KMAWTUtil.getFrame(this),
						KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_INVALID_FILE_PATH_NAME"));
				}
				fileNameField.requestFocus();
				setVisible(false);
			}

		} else if (arg.equals("Cancel")) {
			KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0600, " +
							"Cancel button is hit");
			// Null results are how callers can tell Cancel from OK.
			fileName = null;
			dirName = null;
			setVisible(false);

		} else if (arg.equals("Browse")) {

			KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0700, " +
							"Browse button is hit");

			// The start directory is replaced by the location field's text a few lines below.
			JFileChooser fd = new JFileChooser(KMSystem.getWorkingDirName());
			fd.setFileHidingEnabled(KMFrame.hideHiddenFiles);

			// The chooser is sized from the Browse button: six times its width and ten times its
			// height.
			if (KMFrame.isWindowLookAndFeel()) {
				fd.setPreferredSize(
					new Dimension(((JComponent)source).getWidth()*6,
					((JComponent)source).getHeight()*10));
			}

			fd.setDialogTitle(super.getTitle());

			Dimension frameSize =  fd.getSize();
			// Centres the chooser on the screen, using the size the chooser reports at this point.
			fd.setLocation((Ikeyman.screenSize.width - frameSize.width) / 2,
						(Ikeyman.screenSize.height - frameSize.height) / 2);

			fd.setSelectedFile(new File(
				"*" + KeyStoreManager.getKeyDbFileExtensionWithType(
				typeChoice.getSelectedItem().toString())));

			fd.setCurrentDirectory(new File(
				dirNameField.getText()));

			KeyStoreManager.getDbTypeFromKeyStore(typeChoice.getSelectedItem().toString());

			String ext = KeyStoreManager.getKeyDbFileExtensionWithType(
				typeChoice.getSelectedItem().toString());


			// For key transfer with a known extension, a filter for that extension is added.
			// Otherwise the filter uses the typed name's extension plus ".cer", e.g. "out.arm"
			// gives ".arm" and ".cer" and preselects "*.arm". A name without a dot leaves the
			// first extension empty.
			if (ext != null && taskType==TRANSFER_KEY) {
				fd.addChoosableFileFilter(
					new KMFilenameFilter(ext,
						 Ikeyman.getNLSResString("GUI_LABEL_DBTYPE")));
			} else {
				String ext2 = "";
				String fileNameTyped = fileNameField.getText();
				int index = fileNameTyped.lastIndexOf(".");
				if (index != -1) {
					ext2 = fileNameTyped.substring(index);
					fd.setSelectedFile(new File(
						"*" + ext2));
				}
				fd.addChoosableFileFilter(
					new KMFilenameFilter(new String[] {
					ext2, ".cer"},
					Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE")));
			}

			int ret;

			// The mode picks an open or a save chooser; both are shown without a parent component.
			if (mode == 0) {
				ret = fd.showOpenDialog(null);
			} else {
				ret = fd.showSaveDialog(null);
			}

			// Approval fills the fields and records the directory with the current type code, but
			// the dialog stays open. OK later re-reads both fields.
			if (ret == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fd.getSelectedFile();

				if (selectedFile != null) {
					fileName = selectedFile.getName();

					fileNameField.setText(fileName);

					dirName = fd.getCurrentDirectory().toString();
					if (! dirName.endsWith(File.separator)) {
						dirName = dirName + File.separator;
					}

					dirNameField.setText(dirName);
					KMSystem.setCurrentWorkingDirName(dirName,getFileTypeSelected());
				}
			} else if (ret== JFileChooser.CANCEL_OPTION) {
				// nothing to do when the chooser is cancelled
			} else if (ret== JFileChooser.ERROR_OPTION){
				KMFrame.errorHandler(KMAWTUtil.getFrame(this),
					KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_NOT_OPENED"));
			} else {
				KMFrame.errorHandler(KMAWTUtil.getFrame(this),
					KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
			}

		} else if (arg.equals("Export")) {

			// The radio buttons set transferType and mode together, so export makes Browse and OK
			// behave as saves and import as opens.
			transferType = TRANSFER_KEY_EXPORT;
			mode = 1;

		} else if (arg.equals("Import")) {
			transferType = TRANSFER_KEY_IMPORT;
			mode = 0;

		} else if (arg.equals("Help")) {

			Ikeyman.showHelpWindow(this, "packages.html");
		}

		KMUtil.debugMsg("KeyFileDialog::actionPerformed() 9999");
	}

	/**
	 * The combo sends a deselect event for the old item and then a select event for the new one.
	 * Each call recomputes from the event's item, so the values set by the later select event are
	 * the ones that remain.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object item = e.getItem();
		Object source = e.getSource();
		KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 0000, " +
						"item=" + item + ", source=" + source);

		int index=0;
        JComboBox choice;

        KeyStoreIndex = KeyStoreManager.
				getDbTypeFromKeyStore(item.toString());
				dbTypeString = item.toString();
		choice =  typeChoice;
		index = choice.getSelectedIndex();

		// Extraction restores the default location and picks a default name by index. Index 2 also
		// sets its own location.
		if (taskType==EXTRACT_DATA) {
			dirNameField.setText(currWorkingDirName);
			if (index==0) {
				//PEM or ARM
				fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_ARM);
			} else if (index==1){
				//DER
				fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_DER);
			} else if (index==2) {
				fileNameField.setText(KeyStoreManager.DEFAULT_SSLIGHT_EXTRACT_FILE_NAME);
				dirNameField.setText(KeyStoreManager.DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION);
			} else {
				fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_ARM);
			}
		} else {
			// Editing and Browse are re-enabled first, so leaving the type that locks them
			// restores normal input.
			fileNameField.setEditable(true);
			dirNameField.setEditable(true);
			browseButton.setEnabled(true);
			// The combo index, not a database type, is passed as the location key here.
			dirNameField.setText(KeyStoreManager.getDefaultKeyDbFileLocation(index));
			fileNameField.setText("*" +
				KeyStoreManager.getKeyDbFileExtensionWithType(
				typeChoice.getSelectedItem().toString()));
			// Type 2 empties and locks both fields and disables Browse; OK then takes the
			// blank-name branch without an error.
			if (KeyStoreIndex==2) {
				//Microsoft Certificate Store selected Member var is set
				//if selected item changed.
				fileNameField.setText("");
				dirNameField.setText("");
				fileNameField.setEditable(false);
				dirNameField.setEditable(false);
				browseButton.setEnabled(false);
			}
		}

		KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 9999");
	}

	/**
	 * Any focus event this dialog processes moves focus to OK.
	 */
	public void processFocusEvent(FocusEvent event) {
		okButton.requestFocus();
	}

	/**
	 * Makes closing through the window frame behave like Cancel: both results are cleared before
	 * hiding.
	 */
	static class DiagAdapter extends WindowAdapter {
		private final KeyFileDialog owner;

		DiagAdapter(KeyFileDialog kld) {
			owner = kld;
		}

		public void windowClosing(WindowEvent event) {
			owner.fileName = null;
			owner.dirName = null;
			KMUtil.debugMsg("DEBUG......KeyFileDialog WindowAdapter to hide");
			owner.setVisible(false);
			KMUtil.debugMsg("DEBUG......KeyFileDialog WindowAdapter after hide");
		}
	}

}
