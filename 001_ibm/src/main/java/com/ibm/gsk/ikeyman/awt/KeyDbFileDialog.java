/*
 * A modal dialog that collects a key database type, a file name and a directory. The constructor
 * builds the type list, the text fields and the buttons through populateFields, then lays them out
 * and packs the dialog. actionPerformed handles OK, Cancel, Browse and Help: OK or Browse stores
 * the chosen file and directory, while Cancel or closing the window sets both to null, and the
 * getters return what was stored. itemStateChanged refills or locks the file fields when the type
 * changes, and a key listener records typing so an entered name can keep its base part. The static
 * cryptoType is shared by every instance and, together with the key store manager's state, decides
 * which types are listed.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * One instance listens to its own type list (ItemListener) and to all four of its buttons
 * (ActionListener), so every control event ends in itemStateChanged or actionPerformed.
 */
public class KeyDbFileDialog extends JDialog 
implements IkeymanConstants, ActionListener, ItemListener 
{
    private KMButton okButton;
    private KMButton cancelButton;
    private KMButton helpButton;
    private KMButton browseButton;

    private JLabel typeLabel;
    private IkeymanCombox typeChoice;
    private int dbType = 0;
    /**
     * In populateInputFields this holds every supported type, including any left out of the list;
     * after setKeyDbTypes it matches the list entry for entry.
     */
    private int[] types;
    
    private JLabel fileNameLabel;
    private JTextField fileNameField;
    private JLabel dirNameLabel;
    private JTextField dirNameField;
    /**
     * Working directory of the first supported type; type 3 uses it when its default file does not
     * exist.
     */
    private String currWorkingDirName;
    private String browserFileName;
    private String browserDirName;
    /**
     * Kept only to compare with the translated open title, which decides how populateInputFields
     * filters the types.
     */
    private String getTitle;
    /**
     * Result fields, set by OK or Browse and reset to null by Cancel or by closing the window.
     */
    private String fileName = null;
    private String dirName = null;
    private int keyDbTypeSelected;
    /**
     * Type code last resolved by getSelectedKeyDbType or itemStateChanged; the blank-name path of
     * OK reads it without resolving it again.
     */
    private int KeyStoreIndex;
    /**
     * Type whose defaults were last written into the fields; itemStateChanged compares it with the
     * new type to decide whether a typed name is kept.
     */
    private int pastKeyStoreIndex;
    /**
     * Static, so a value set by one dialog stays for later ones; 1, while the key store manager
     * reports cryptoki opened, limits the list to type 1.
     */
    private static int cryptoType = 0;
    private JPanel fileNamePanel;
    private JDialog diagInstance;

    private String currentFileName = null;
    /**
     * Set only by the Cancel button; closing the window does not set it, and nothing shown resets
     * it.
     */
    protected boolean isMSOpenCancelled = false;
    private KeyTypedListener keyTypedListener;
    
    /**
     * 0 makes Browse show an open chooser and any other value a save chooser; 1 also makes OK ask
     * before overwriting an existing file.
     */
    private int mode;

    /**
     * Stores items as strings and swaps between the fixed internal name "Cryptographic Token" and
     * its translated label, case-insensitively, so the list shows the label while
     * getUnTranslatedItem and getItemAt return the internal name the key store manager lookups
     * take.
     */
    static class IkeymanCombox extends JComboBox
    {
        private KeyDbFileDialog owner = null;
        IkeymanCombox(KeyDbFileDialog dlg)
        {
            owner = dlg;
        }
        /**
         * The null check guards only the swap; a null item still reaches toString and throws
         * NullPointerException.
         */
        public void addItem(Object objItem)
        {
            if (objItem != null && objItem.toString().
                    equalsIgnoreCase("Cryptographic Token")) {
                objItem = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_PKCS11");
            }
            super.addItem(objItem.toString());
        }
        /**
         * Returns null when nothing is selected; any other entry comes back as its stored string
         * unless it is the translated label.
         */
        public Object getUnTranslatedItem()
        {
            Object objItem = super.getSelectedItem();
            if (objItem != null && objItem.toString().
                   equalsIgnoreCase(Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_PKCS11"))) {
                objItem = "Cryptographic Token";
            }
            return objItem;
        }
        /**
         * populateInputFields calls this with index 0 to get the internal name for the default
         * file name.
         */
        public Object getItemAt(int i)
        {
            Object objItem = super.getItemAt(i);
            if (objItem != null && objItem.toString().
                   equalsIgnoreCase(Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_PKCS11"))) {
                objItem = "Cryptographic Token";
            }
            return objItem;
        }
        public void setSelectedItem(Object objItem)
        {
            if (objItem != null && objItem.toString().
                    equalsIgnoreCase("Cryptographic Token")) {
                objItem = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_PKCS11");
            }
            super.setSelectedItem(objItem.toString());
        }
    }

    /**
     * Defaults to mode 0 and type 0.
     */
    public KeyDbFileDialog(JFrame frame, String title) 
    {
        this(frame, title, 0);
    }

    public KeyDbFileDialog(JFrame frame, String title, int mode)
    {
        this(frame, title, mode, 0);
    }

    public KeyDbFileDialog(JFrame frame, String title, int mode, int dbType, int ct)
    {
        this(frame, title, mode, setCryptoType(dbType, ct));
        // cryptoType is static and is set before the delegated constructor builds the type list,
        // so that list is built from ct.
        cryptoType = ct;
    }

    /**
     * Static so it can run as an argument of this(...), where instance code is not allowed; it
     * returns dbType unchanged.
     */
    private static int setCryptoType(int dbType, int ct)
    {
        cryptoType = ct;
        return dbType;
    }

    /**
     * populateFields must run first because it creates every component the layout below places.
     */
    public KeyDbFileDialog(JFrame frame, String title, int mode, int dbType)
    {
        super(frame, title, true);
        KMUtil.debugMsg("KeyDbFileDialog::KeyDbFileDialog(4args) 0000, title=" + title + ", mode=" + mode + ", dbType=" + dbType);

        this.getTitle = title;
        this.mode = mode;
        this.dbType = dbType;
        this.diagInstance = this;
        populateFields();

        fileNamePanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        fileNamePanel.setLayout(gridbag);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(5, 5, 5, 5);
        // The grid has three rows: type label and list, file label, field and Browse, then
        // directory label and field; REMAINDER ends a row.
        gridbag.setConstraints(typeLabel, c);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(typeChoice, c);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(fileNameLabel, c);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(fileNameField, c);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // No left inset, so Browse sits right against the file name field.
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(browseButton, c);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(10, 5, 5, 5);
        gridbag.setConstraints(dirNameLabel, c);

        c.anchor = GridBagConstraints.WEST;
        // Spanning two columns puts the directory field under both the file field and the Browse
        // button.
        c.gridwidth = 2;
        c.insets = new Insets(10, 5, 5, 5);
        gridbag.setConstraints(dirNameField, c);

        /******* add components into container object
        *******/
        fileNamePanel.add(typeLabel);
        fileNamePanel.add(typeChoice);
        fileNamePanel.add(fileNameLabel);
        fileNamePanel.add(fileNameField);
        fileNamePanel.add(browseButton);
        fileNamePanel.add(dirNameLabel);
        fileNamePanel.add(dirNameField);
        
        new SoftBevelBorder(SoftBevelBorder.LOWERED);

        // Only OK and Cancel are placed.
        KMHorizontalButtonPanel pnl = new KMHorizontalButtonPanel();
        pnl.add(okButton);
        pnl.add(cancelButton);
        pnl.equalizeButtons();

        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new BorderLayout());
        dataPanel.add(fileNamePanel, BorderLayout.CENTER);
        dataPanel.add(pnl, BorderLayout.SOUTH);
        dataPanel.setBorder(new BevelBorder(BevelBorder.RAISED));

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(dataPanel, BorderLayout.CENTER);

        // Closing the window clears the results like Cancel.
        addWindowListener(new DiagAdapter(this));

        pack(); 

        setResizable(false);

        fileNameField.requestFocus();
	    KMUtil.debugMsg("KeyDbFileDialog::KeyDbFileDialog(4args) 9999");
    }

    static class DiagAdapter extends WindowAdapter 
    {
        private final KeyDbFileDialog owner;
        DiagAdapter(KeyDbFileDialog owner) 
        {
            this.owner = owner;
        }
        public void windowClosing(WindowEvent e) 
        {
            owner.fileName = null;
            owner.dirName = null;
            owner.setVisible(false);
        }
    }
    /**
     * Order matters: setToolTips works on the list and fields that populateInputFields creates.
     */
    protected void populateFields() 
    {
	    KMUtil.debugMsg("KeyDbFileDialog::populateFields() 0000");

        populateInputFields();
        populateButtons();
        setToolTips();

	    KMUtil.debugMsg("KeyDbFileDialog::populateFields() 9999");
    }

    protected void populateInputFields()
    {
	    KMUtil.debugMsg("KeyDbFileDialog::populateInputFields() 0000");

        typeLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_DBTYPE"));

	    typeChoice = new IkeymanCombox(this);
	    // Either every supported type is filtered into the list, or, when cryptoType is 1 and
	    // cryptoki is opened, the list holds type 1 alone.
	    if ((!KeyStoreManager.isCMSCryptokiOpened) || (cryptoType != 1)) {
	        types = KeyStoreManager.getSupportedDatabaseTypes(); 
	        for (int i = 0; i < types.length; i++) {
		        // The title decides the filter, so only a title equal, ignoring case, to the
		        // translated open title gets the opening list.
		        if (getTitle.equalsIgnoreCase(Ikeyman.getNLSResString("GUI_DIALOG_TITLE_OPEN"))) {
		            if (System.getProperty("os.name").equalsIgnoreCase("Windows 2000")) {
		                /* on Windows 2000 every supported type is listed for opening */

                        typeChoice.addItem(KeyStoreManager.getKeyStoreName(types[i]));
		            } else {
                          /* type 2 is not offered for opening */
		                if (types[i] != 2) {
                            typeChoice.addItem(KeyStoreManager.getKeyStoreName(types[i]));
		                }
		            }
		        } else {
		
		        /* types 2 and 3 are not offered for creating */
                    if ((types[i] != 2) && (types[i] != 3)) {
                        typeChoice.addItem(KeyStoreManager.getKeyStoreName(types[i]));
                    }
		        }
            }
        } else {

            types = new int[1];
            types[0] = 1;
            typeChoice.addItem(KeyStoreManager.getKeyStoreName(1));
        }
        typeChoice.addItemListener(this);
        
        // types[0] is the first supported type, which need not be the first list entry; an empty
        // types array throws here.
        keyDbTypeSelected  =  types[0];
        pastKeyStoreIndex = 	keyDbTypeSelected;

        // 30 columns, doubled to 60 for Japanese.
        int columns = 30;
        String loc = Locale.getDefault().getLanguage();
        if ((loc.equals("ja"))) {
            columns = columns * 2;
        }

        fileNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_FILENAME"));
        // The default name comes from the first list entry, through getItemAt so the internal name
        // is passed.
        fileNameField = new JTextField(KeyStoreManager.getDefaultKeyDbFileName(typeChoice.getItemAt(0).toString()), columns);
        currWorkingDirName = KMSystem.getWorkingDirName(keyDbTypeSelected);

        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, columns);

        // Korean and Japanese get a monospaced font in both fields.
        if ((loc.equals("ko")) || (loc.equals("ja"))) {
            fileNameField.setFont(Ikeyman.defaultMonospacedFont);
            dirNameField.setFont(Ikeyman.defaultMonospacedFont);
        }
        // track whether the user has typed into the input fields
        currentFileName = fileNameField.getText(); 
        // One listener on both fields, so typing in either sets the single flag itemStateChanged
        // reads.
        keyTypedListener = new KeyTypedListener(this);
        fileNameField.addKeyListener(keyTypedListener);
        dirNameField.addKeyListener(keyTypedListener);

        KMUtil.debugMsg("KeyDbFileDialog::populateInputFields() 9999");
    }

    protected void populateButtons()
    {
	    KMUtil.debugMsg("KeyDbFileDialog::populateButtons() 0000");
        browseButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        cancelButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

        // These command strings are what actionPerformed matches on.
        browseButton.setActionCommand("Browse");
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");

        browseButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // Help stays disabled when help is unavailable.
        if (!Ikeyman.isHelpAvailable()) helpButton.setEnabled(false);
	    KMUtil.debugMsg("KeyDbFileDialog::populateButtons() 9999");
    }

    protected void setToolTips() {
	    KMUtil.debugMsg("KeyDbFileDialog::setToolTips() 0000");

        typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DBTYPE_CHOICE"));
        fileNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DBFILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_LOCATION"));

	    KMUtil.debugMsg("KeyDbFileDialog::setToolTips() 9999");
    }

    /**
     * Returns the trimmed stored name; the stored value is null after Cancel or closing the
     * window.
     */
    public String getFileName() 
    {
	    KMUtil.debugMsg("KeyDbFileDialog::getFileName(), fileName=" + fileName);
        return KMUtil.trimBlankSpace(fileName);
    }

    public String getDirName() 
    {
	    KMUtil.debugMsg("KeyDbFileDialog::getDirName(), dirName=" + dirName);
        return KMUtil.trimBlankSpace(dirName);
    }

    /**
     * Returns the dialog's own array, so changes made by a caller change its state.
     */
    public int[] getKeyDbTypes() 
    {
        return types;
    }

    /**
     * Replaces the key database types offered in the type list. If the array
     * is empty, too long, or holds an invalid or unsupported type, the list
     * is left unchanged.
     */
    public void setKeyDbTypes(int[] newTypes)
    {
        if(newTypes == null || newTypes.length <= 0) {
            return;
        }

        //no more types than are supported
        int[] supportedDbs = KeyStoreManager.getSupportedDatabaseTypes();
        // For example 4 new types against 3 supported are rejected; duplicates pass as long as the
        // count fits.
        if(newTypes.length > supportedDbs.length) {
            return; // too many
        }

        //valid types are 1..10
        for(int i=0; i<newTypes.length; i++) {
            if(newTypes[i]<0 || newTypes[i]==0 || newTypes[i]>10) {
                return;
            }

            //the type must be supported
            boolean acty = false;
            for(int j=0; j<supportedDbs.length; j++) {
                if(newTypes[i] == supportedDbs[j] ) {
                    acty = true;
                    break;
                }
            }
            if(!acty) return;
        }

        KMUtil.debugMsg("ComboBox: removeAllItems...");
        // A new array is filled, so later changes to the caller's array do not reach the dialog.
        types = new int[ newTypes.length ];
        typeChoice.removeAllItems();
        for(int i=0; i<newTypes.length; i++) {
            types[i] = newTypes[i];
            KMUtil.debugMsg("ComboBox: addItem(" + newTypes[i] + ")");
            typeChoice.addItem( KeyStoreManager.getKeyStoreName(newTypes[i]) );
        }
        // Changing the selection can fire itemStateChanged, which rewrites the fields for the
        // first type.
        typeChoice.setSelectedIndex(0);
    }

    /**
     * Returns the translated name of the given database type.
     */
    public static String getKeyDbTypeNLSName(int dbType)
    {
        return Ikeyman.getDatabaseNLSTypeName( dbType );
    }

    /**
     * Resolves the internal name of the selection to a type code and caches it in KeyStoreIndex.
     */
    public int getSelectedKeyDbType() 
    {
        KeyStoreIndex = KeyStoreManager.getDbTypeFromKeyStore(typeChoice.getUnTranslatedItem().toString());
	    KMUtil.debugMsg("KeyDbFileDialog::getSelectedKeyDbType(), KeyStoreIndex=" + KeyStoreIndex);
        return KeyStoreIndex;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        String arg = e.getActionCommand();
	    KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 0000, source=" + source + ", arg=" + arg);

        if (arg.equals("OK")) {
            fileName = fileNameField.getText();
            dirName = dirNameField.getText();

            // The text fields are read on OK even after Browse, so edits made after browsing win.
            if ((KMUtil.trimBlankSpace(fileName))  != null) {
                if (dirName == null) {
                    dirName = currWorkingDirName;
                }

                // The separator lets dirName + fileName form a path, for example "/tmp" and
                // "a.kdb" give "/tmp/a.kdb".
                if (!dirName.endsWith(File.separator)) {
                    dirName += File.separator;
                }
                // The overwrite check is skipped only when the overwrite-confirm setting is on and
                // both name and directory equal the browser values.
                if (!Ikeyman.isOverwriteConfirmedFileDialog() ||
                    !fileName.equals(browserFileName) || !dirName.equals(browserDirName)) { 
                    // In mode 1 an existing file needs a confirm answer of 0; any other answer
                    // keeps the dialog open with focus on the name.
                    if (mode == 1) {
            	        KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 1000");
                        File tmprec = new File(dirName + fileName);
            	        KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 1010");
                        if (tmprec.exists()) {
            	            KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 1020");
                            int overwrite = KMFrame.showConfirmDialog(KMAWTUtil.getFrame(KeyDbFileDialog.this), Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"), 0);
                            if (overwrite != 0) {
                                fileNameField.requestFocus();
                                return;
                            }
                        }
                    }
                }
                this.setVisible(false);
            } else {
		
                    // A blank name shows an error unless the cached type is 2, whose fields are
                    // cleared and locked, and the dialog is hidden in both cases.
                    if(KeyStoreIndex != 2) {
                         KMFrame.errorHandler(KMAWTUtil.getFrame(KeyDbFileDialog.this), KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_INVALID_FILE_PATH_NAME"));
                    } 
                    fileNameField.requestFocus();
                    this.setVisible(false);
                }
            } else if (arg.equals("Cancel")) {
           	    KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 0700, Cancel button is hit");
                fileName = null;
                dirName = null;
                this.setVisible(false);
                isMSOpenCancelled = true;
            } else if (arg.equals("Browse")) {
           	    KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 0800, Browse button is hit");

	            // The type is resolved here for the filter and for recording the chosen directory,
	            // not taken from KeyStoreIndex.
	            int keystoreType = KeyStoreManager.getDbTypeFromKeyStore(typeChoice.getUnTranslatedItem().toString());

                JFileChooser fc = new JFileChooser(KMSystem.getWorkingDirName());

	            fc.setFileHidingEnabled(KMFrame.hideHiddenFiles);	
                // Under the Windows look and feel the chooser is sized at six times the Browse
                // button's width and ten times its height.
                if (KMFrame.isWindowLookAndFeel()) {
                    fc.setPreferredSize(new Dimension(((JComponent)source).getWidth()*6, 
                    ((JComponent)source).getHeight()*10));
                }

	            String dbSubfix = KeyStoreManager.getKeyDbFileExtensionWithType(typeChoice.getUnTranslatedItem().toString());
                // The filter uses the type's extension except for type 3; otherwise an entered
                // name such as "key.kdb" gives filter ".kdb" and preselects "*.kdb"; a name
                // without a dot adds no filter.
                if (dbSubfix != null && keystoreType != 3) {
	                fc.addChoosableFileFilter(new KMFilenameFilter(dbSubfix, Ikeyman.getNLSResString("GUI_LABEL_DBTYPE")));
	                fc.setSelectedFile(new File("*" + dbSubfix));
	            } else if (fileNameField.getText() != null && fileNameField.getText().lastIndexOf(".") != -1) {
	                // otherwise filter on the extension of the entered file name
	                String filterexp = fileNameField.getText().substring(fileNameField.getText().lastIndexOf("."));
	                fc.addChoosableFileFilter(new KMFilenameFilter(filterexp, Ikeyman.getNLSResString("GUI_LABEL_DBTYPE")));
	                fc.setSelectedFile(new File("*" + filterexp));
	            }

	            // Centers the chooser on the screen using its current size.
	            Dimension concernedSize = fc.getSize();
	            fc.setLocation((Ikeyman.screenSize.width-concernedSize.width) / 2,
	                (Ikeyman.screenSize.height-concernedSize.height) / 2);

	            // A non-empty directory field overrides the start directory.
	            if ((dirNameField.getText() != null) && !dirNameField.getText().equals("")) {
                    File fil = new File(dirNameField.getText());
	                fc.setCurrentDirectory(fil);
	            }

                    int returnVal;
                if (mode == 0) {
                    returnVal = fc.showOpenDialog(null);
                } else {
                    returnVal = fc.showSaveDialog(null);
                }

                // An approved choice fills both fields and results and records the directory as
                // the working directory of this type; Cancel in the chooser changes nothing.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    fileName = fc.getSelectedFile().getName();
                    fileNameField.setText(fileName);
                    dirName = fc.getCurrentDirectory().toString();
                    if (!dirName.endsWith(File.separator)) {
                        dirName += File.separator;
                    }
                    dirNameField.setText(dirName);
                    KMSystem.setCurrentWorkingDirName(dirName, keystoreType);
                } else if (returnVal == JFileChooser.ERROR_OPTION) {
                KMFrame.errorHandler(KMAWTUtil.getFrame(KeyDbFileDialog.this),
                   KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_NOT_OPENED"));
                }
            } else if (arg.equals("Help")) {
                Ikeyman.showHelpWindow(this, "packages.html");
            }
	    KMUtil.debugMsg("KeyDbFileDialog::actionPerformed() 9999");
    }

    public void itemStateChanged(ItemEvent e)
    {
	    // The event item is the translated label, so it is mapped back before any type lookup.
	    Object item = e.getItem();
	    if (item != null && item.toString().equalsIgnoreCase(Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_PKCS11"))) {
            item = "Cryptographic Token";
        }
        Object source = e.getSource();
	    KMUtil.debugMsg("KeyDbFileDialog::itemStateChanged() 0000, item=" + item + ", source=" + source);
	
        // The code runs for every item event without checking the selection state.
        int selectedIndex = typeChoice.getSelectedIndex();
        int[] keyStoreTypes = KeyStoreManager.dbTypes;
	    KeyStoreIndex = KeyStoreManager.getDbTypeFromKeyStore(item.toString()); 

	    KMUtil.debugMsg("KeyDbFileDialog::itemStateChanged() 0030, selectedIndex=" + selectedIndex);
        // Re-enabling on every change undoes the lock set for type 2 when another type is chosen.
        fileNameField.setEditable(true);
        dirNameField.setEditable(true);
        browseButton.setEnabled(true);

	    // For type 3 the default name is a path; if it exists, for example "/a/b/n.cfg", it is
	    // split into "n.cfg" and "/a/b/", keeping the trailing separator.
	    if (KeyStoreIndex == 3) {
	        String defaultPKCS11Name = new String(KeyStoreManager.getDefaultKeyDbFileName(item.toString())); 
	        File tmprec = new File(defaultPKCS11Name);
            if (tmprec.exists()) {
		        String fileNamePKCS11 = tmprec.getName();
		        String dirNamePKCS11 = tmprec.getPath();
		        dirNamePKCS11 = dirNamePKCS11.substring(0, dirNamePKCS11.lastIndexOf(fileNamePKCS11));
		        fileNameField.setText(fileNamePKCS11);
		        dirNameField.setText(dirNamePKCS11);
            } else {
                // When the file does not exist the whole default string goes in the name field and
                // the stored working directory in the directory field.
                fileNameField.setText(defaultPKCS11Name);
		        dirNameField.setText(currWorkingDirName);
            }
	    } else if (KeyStoreIndex == 2) {
            fileNameField.setText("");
            dirNameField.setText("");
            // grey out the fields and browse button
            fileNameField.setEditable(false);
            dirNameField.setEditable(false);
			browseButton.setEnabled(false);
	    } else {
            // a name the user typed for the same type is kept, only its extension is replaced
		    String workingDirName = KMSystem.getWorkingDirName(KeyStoreManager.getDbTypeFromKeyStore(item.toString()));
		    String defaultKeyDbFileName  = 	KeyStoreManager.getDefaultKeyDbFileName(item.toString());
		    String fileN = fileNameField.getText();
		    if((keyTypedListener.isTextFieldTyped()) && 
		                (KeyStoreIndex == pastKeyStoreIndex)) {
				 // For example a typed "mykeys.jks" with default "key.kdb" becomes "mykeys.kdb"; a
				 // name without a dot keeps all of it; a default name without a dot throws here.
				 int dot = fileN.lastIndexOf(".");
				 String baseName = (dot != -1) ? fileN.substring(0, dot) : fileN;
				 String s = (new String(baseName +
				                        defaultKeyDbFileName.substring(defaultKeyDbFileName.lastIndexOf("."))));
    			 fileNameField.setText(s);
			} else {
				     // Recording the type here makes a later event for the same type keep a typed
				     // name.
				     pastKeyStoreIndex =  	KeyStoreIndex;
				  	 fileNameField.setText(defaultKeyDbFileName);
					 dirNameField.setText(workingDirName);
			}
	    }
	    KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 9999");
    }

    /**
     * Sends focus to OK on every focus event to the dialog; without super, the dialog's own focus
     * listeners receive none.
     */
    public void processFocusEvent(FocusEvent e) 
    {
        okButton.requestFocus();
    }

    /**
     * Any key typed in either field sets the flag, and nothing shown clears it, so it stays true
     * for the life of the dialog.
     */
    static class KeyTypedListener extends KeyAdapter
    {
        private final KeyDbFileDialog owner;
        boolean isTextFieldTyped;
        KeyTypedListener(KeyDbFileDialog ownr)
        {
            owner = ownr;
        }
        public void keyTyped(KeyEvent e) 
        {
            setTextFieldTyped(true);
        }
        public boolean isTextFieldTyped() 
        {
            return isTextFieldTyped;
        }
        public void setTextFieldTyped(boolean textFieldTyped) 
        {
            isTextFieldTyped = textFieldTyped;
        }
    }
}
