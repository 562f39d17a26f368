package com.ibm.sns.svk;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The settings window. It is not modal, so the engine keeps voicing the program while it is
 * open and can voice the window itself. Every change is written to the state at once and
 * stored, as the developer toggles of DevUIPerk do.
 */
public class SettingsDialog extends JDialog
{
    /**
     * Labels and list entries are those of the DevUIPerk toggles.
     */
    private static ResourceBundle res =
        ResourceBundle.getBundle("com.ibm.sns.svk.perks.DevUIPerk");

    /**
     * Builds and shows the window for the given state.
     */
    public SettingsDialog(SRState state)
    {
        setTitle(res.getString("settingsTitleMsg"));
        setModal(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new DevSettingsPanel(state), BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * One control per setting; the controls report to the handlers below through the
     * listeners SettingsDialog$16 to $35.
     */
    class DevSettingsPanel extends JPanel
    {
        private SRState state;

        JCheckBox checkBlank;
        JCheckBox checkCapExpand;
        JCheckBox checkCaps;
        JCheckBox checkForceSpell;
        JCheckBox checkKeyStop;
        JCheckBox checkNumExpand;
        JCheckBox checkPause;
        JCheckBox checkSpellCaps;
        JCheckBox checkStopping;
        JCheckBox checkSymbols;
        JCheckBox checkTrailing;
        JCheckBox checkVerboseTrap;
        JCheckBox checkWrap;
        JCheckBox checkIcons;
        JCheckBox checkNulls;
        JComboBox comboFormat;
        JComboBox comboWordDef;
        JTextField numberRepeat;
        JTextField numberSpaces;
        JTextField textIgnoreString;

        DevSettingsPanel(SRState state)
        {
            this.state = state;
            setLayout(new GridLayout(0, 2, 8, 2));

            checkBlank = addCheck("blankMsg", state.Blank);
            checkBlank.addActionListener(new SettingsDialog$16(this));
            checkCapExpand = addCheck("capExpandMsg", state.CapExpand);
            checkCapExpand.addActionListener(new SettingsDialog$17(this));
            checkCaps = addCheck("capsMsg", state.Caps);
            checkCaps.addActionListener(new SettingsDialog$18(this));
            checkForceSpell = addCheck("forceSpellMsg", state.ForceSpell);
            checkForceSpell.addActionListener(new SettingsDialog$19(this));
            checkKeyStop = addCheck("keyStopMsg", SRState.KeyStop);
            checkKeyStop.addActionListener(new SettingsDialog$20(this));
            checkNumExpand = addCheck("numExpandMsg", state.NumExpand);
            checkNumExpand.addActionListener(new SettingsDialog$21(this));
            checkPause = addCheck("pauseMsg", state.Pause);
            checkPause.addActionListener(new SettingsDialog$22(this));
            checkSpellCaps = addCheck("spellCapsMsg", state.SpellCaps);
            checkSpellCaps.addActionListener(new SettingsDialog$23(this));
            checkStopping = addCheck("stoppingMsg", state.Stopping);
            checkStopping.addActionListener(new SettingsDialog$24(this));
            checkSymbols = addCheck("symbolsMsg", state.Symbols);
            checkSymbols.addActionListener(new SettingsDialog$25(this));
            checkTrailing = addCheck("trailingMsg", state.Trailing);
            checkTrailing.addActionListener(new SettingsDialog$26(this));
            checkVerboseTrap = addCheck("verboseTrapMsg", state.VerboseTrap);
            checkVerboseTrap.addActionListener(new SettingsDialog$27(this));
            checkWrap = addCheck("wrapMsg", state.Wrap);
            checkWrap.addActionListener(new SettingsDialog$28(this));
            checkIcons = addCheck("iconsMsg", state.IconToggle);
            checkIcons.addActionListener(new SettingsDialog$29(this));
            checkNulls = addCheck("nullsMsg", state.NullToggle);
            checkNulls.addActionListener(new SettingsDialog$30(this));
            if (getComponentCount() % 2 != 0)
                add(new JLabel());

            // List order matches the codes 0 to 3 and 0 to 4, as in DevUIPerk.
            comboFormat = new JComboBox(new String[] {res.getString("textFormatMsg"),
                res.getString("pronounceFormatMsg"), res.getString("spellFormatMsg"),
                res.getString("phoneticFormatMsg")});
            addLabelled("formatLabelMsg", comboFormat);
            if (state.Format >= 0 && state.Format < comboFormat.getItemCount())
                comboFormat.setSelectedIndex(state.Format);
            comboFormat.addActionListener(new SettingsDialog$31(this));

            comboWordDef = new JComboBox(new String[] {res.getString("nonBlankMsg"),
                res.getString("alphabeticMsg"), res.getString("alphaNumericMsg"),
                res.getString("alphaPunctMsg"), res.getString("alphaNumericPunctMsg")});
            addLabelled("wordDefLabelMsg", comboWordDef);
            if (state.WordDef >= 0 && state.WordDef < comboWordDef.getItemCount())
                comboWordDef.setSelectedIndex(state.WordDef);
            comboWordDef.addActionListener(new SettingsDialog$32(this));

            numberRepeat = new JTextField(String.valueOf(state.MaxRepeat), 4);
            addLabelled("enterMaxRepeatMsg", numberRepeat);
            numberRepeat.addFocusListener(new SettingsDialog$33(this));

            numberSpaces = new JTextField(String.valueOf(state.Spaces), 4);
            addLabelled("enterSpacesMsg", numberSpaces);
            numberSpaces.addFocusListener(new SettingsDialog$34(this));

            textIgnoreString = new JTextField(state.Ignore, 12);
            addLabelled("ignoringMsg", textIgnoreString);
            textIgnoreString.addFocusListener(new SettingsDialog$35(this));
        }

        private JCheckBox addCheck(String key, boolean value)
        {
            JCheckBox box = new JCheckBox(res.getString(key), value);
            add(box);
            return box;
        }

        private void addLabelled(String key, javax.swing.JComponent control)
        {
            JLabel label = new JLabel(res.getString(key));
            label.setLabelFor(control);
            add(label);
            add(control);
        }

        void checkBlankActionPerformed(ActionEvent e)
        {
            state.Blank = checkBlank.isSelected();
            state.store();
        }

        void checkCapExpandActionPerformed(ActionEvent e)
        {
            state.CapExpand = checkCapExpand.isSelected();
            state.store();
        }

        void checkCapsActionPerformed(ActionEvent e)
        {
            state.Caps = checkCaps.isSelected();
            state.store();
        }

        void checkForceSpellActionPerformed(ActionEvent e)
        {
            state.ForceSpell = checkForceSpell.isSelected();
            state.store();
        }

        void checkKeyStopActionPerformed(ActionEvent e)
        {
            SRState.KeyStop = checkKeyStop.isSelected();
        }

        void checkNumExpandActionPerformed(ActionEvent e)
        {
            state.NumExpand = checkNumExpand.isSelected();
            state.store();
        }

        void checkPauseActionPerformed(ActionEvent e)
        {
            state.Pause = checkPause.isSelected();
            state.store();
        }

        void checkSpellCapsActionPerformed(ActionEvent e)
        {
            state.SpellCaps = checkSpellCaps.isSelected();
            state.store();
        }

        void checkStoppingActionPerformed(ActionEvent e)
        {
            state.Stopping = checkStopping.isSelected();
            state.store();
        }

        void checkSymbolsActionPerformed(ActionEvent e)
        {
            state.Symbols = checkSymbols.isSelected();
            state.store();
        }

        void checkTrailingActionPerformed(ActionEvent e)
        {
            state.Trailing = checkTrailing.isSelected();
            state.store();
        }

        void checkVerboseTrapActionPerformed(ActionEvent e)
        {
            state.VerboseTrap = checkVerboseTrap.isSelected();
            state.store();
        }

        void checkWrapActionPerformed(ActionEvent e)
        {
            state.Wrap = checkWrap.isSelected();
            state.store();
        }

        void checkIconsActionPerformed(ActionEvent e)
        {
            state.IconToggle = checkIcons.isSelected();
            state.store();
        }

        void checkNullsActionPerformed(ActionEvent e)
        {
            state.NullToggle = checkNulls.isSelected();
            state.store();
        }

        void comboFormatActionPerformed(ActionEvent e)
        {
            state.Format = comboFormat.getSelectedIndex();
            state.store();
        }

        void comboWordDefActionPerformed(ActionEvent e)
        {
            state.WordDef = comboWordDef.getSelectedIndex();
            state.store();
        }

        void numberRepeatFocus(FocusEvent e)
        {
            int count = readDigits(numberRepeat);
            if (count != -1)
            {
                state.MaxRepeat = count;
                state.store();
            }
            numberRepeat.setText(String.valueOf(state.MaxRepeat));
        }

        void numberSpacesFocus(FocusEvent e)
        {
            int count = readDigits(numberSpaces);
            if (count != -1)
            {
                state.Spaces = count;
                state.store();
            }
            numberSpaces.setText(String.valueOf(state.Spaces));
        }

        void textIgnoreStringFocus(FocusEvent e)
        {
            state.Ignore = textIgnoreString.getText();
            state.store();
        }

        /**
         * The field as a non-negative number, -1 if it holds anything but digits.
         */
        private int readDigits(JTextField field)
        {
            String digits = field.getText().trim();
            if (digits.length() == 0 || digits.length() > 9)
                return -1;
            for (int i = 0; i < digits.length(); ++i)
                if (!Character.isDigit(digits.charAt(i)))
                    return -1;
            return Integer.parseInt(digits);
        }
    }
}
