/*
 * Shows a non-modal window whose controls edit an SRState in place. The constructor builds a
 * DevSettingsPanel, which creates one control per setting from the saved values and only then
 * attaches a small listener object to it; each listener forwards its event to a handler method on
 * the panel. Check box and list handlers write the new value to the state and call store at once,
 * while the three text fields are read only when they lose focus. Number fields accept only digits
 * and fall back to the stored value otherwise.
 */
package com.ibm.sns.svk;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
        // The title comes from the same bundle as every label, so it follows the default locale
        // just as they do.
        setTitle(res.getString("settingsTitleMsg"));
        // Because the window is not modal, setVisible below returns at once and the caller's
        // thread keeps running.
        setModal(false);
        // Closing releases the window instead of hiding it, so it is not kept for reuse.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new DevSettingsPanel(state), BorderLayout.CENTER);
        // pack must come first: setLocationRelativeTo(null) centres the window on the screen using
        // its current size, which is zero before packing.
        pack();
        setLocationRelativeTo(null);
        // Shown from the constructor, so creating the object is enough to open the window.
        setVisible(true);
    }

    /**
     * One control per setting; the controls report to the handlers below through the
     * listeners below.
     */
    class DevSettingsPanel extends JPanel
    {
        /**
         * The caller's state object, changed in place; the panel keeps only the reference, so
         * anyone holding the same object sees each change at once.
         */
        private SRState state;

        /**
         * Package-private, so the handlers and the focus listener of the ignore field can reach
         * them.
         */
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

        /**
         * Components are added in on-screen order: all the check boxes first, then caption and
         * control pairs.
         */
        DevSettingsPanel(SRState state)
        {
            this.state = state;
            // Zero rows means as many rows as needed; with two columns the cells fill left then
            // right, row by row, with 8 pixels between columns and 2 between rows.
            setLayout(new GridLayout(0, 2, 8, 2));

            // Each box is created already ticked or not from the saved value, and its listener is
            // attached after that.
            checkBlank = addCheck("blankMsg", state.Blank);
            checkBlank.addActionListener(new CheckBlankListener(this));
            checkCapExpand = addCheck("capExpandMsg", state.CapExpand);
            checkCapExpand.addActionListener(new CheckCapExpandListener(this));
            checkCaps = addCheck("capsMsg", state.Caps);
            checkCaps.addActionListener(new CheckCapsListener(this));
            checkForceSpell = addCheck("forceSpellMsg", state.ForceSpell);
            checkForceSpell.addActionListener(new CheckForceSpellListener(this));
            // KeyStop is read from the class rather than from the given state, so it is one value
            // for every state object.
            checkKeyStop = addCheck("keyStopMsg", SRState.KeyStop);
            checkKeyStop.addActionListener(new CheckKeyStopListener(this));
            checkNumExpand = addCheck("numExpandMsg", state.NumExpand);
            checkNumExpand.addActionListener(new CheckNumExpandListener(this));
            checkPause = addCheck("pauseMsg", state.Pause);
            checkPause.addActionListener(new CheckPauseListener(this));
            checkSpellCaps = addCheck("spellCapsMsg", state.SpellCaps);
            checkSpellCaps.addActionListener(new CheckSpellCapsListener(this));
            checkStopping = addCheck("stoppingMsg", state.Stopping);
            checkStopping.addActionListener(new CheckStoppingListener(this));
            checkSymbols = addCheck("symbolsMsg", state.Symbols);
            checkSymbols.addActionListener(new CheckSymbolsListener(this));
            checkTrailing = addCheck("trailingMsg", state.Trailing);
            checkTrailing.addActionListener(new CheckTrailingListener(this));
            checkVerboseTrap = addCheck("verboseTrapMsg", state.VerboseTrap);
            checkVerboseTrap.addActionListener(new CheckVerboseTrapListener(this));
            checkWrap = addCheck("wrapMsg", state.Wrap);
            checkWrap.addActionListener(new CheckWrapListener(this));
            checkIcons = addCheck("iconsMsg", state.IconToggle);
            checkIcons.addActionListener(new CheckIconsListener(this));
            checkNulls = addCheck("nullsMsg", state.NullToggle);
            checkNulls.addActionListener(new CheckNullsListener(this));
            // The 15 check boxes above fill seven rows and half of an eighth; the blank label
            // completes that row so each caption below sits in the left column beside its control.
            // The test keeps the pairs aligned if a box is added or removed.
            if (getComponentCount() % 2 != 0)
                add(new JLabel());

            // List order matches the codes 0 to 3 and 0 to 4, as in DevUIPerk.
            comboFormat = new JComboBox(new String[] {res.getString("textFormatMsg"),
                res.getString("pronounceFormatMsg"), res.getString("spellFormatMsg"),
                res.getString("phoneticFormatMsg")});
            addLabelled("formatLabelMsg", comboFormat);
            // An index outside the list, such as a Format of 4 with entries 0 to 3, is not
            // selected; the list then shows its first entry while the state keeps its value until
            // the user picks one.
            if (state.Format >= 0 && state.Format < comboFormat.getItemCount())
                comboFormat.setSelectedIndex(state.Format);
            // Attached after setSelectedIndex, because selecting an entry fires an action event;
            // in the other order, opening the window would already call store.
            comboFormat.addActionListener(new ComboFormatListener(this));

            comboWordDef = new JComboBox(new String[] {res.getString("nonBlankMsg"),
                res.getString("alphabeticMsg"), res.getString("alphaNumericMsg"),
                res.getString("alphaPunctMsg"), res.getString("alphaNumericPunctMsg")});
            addLabelled("wordDefLabelMsg", comboWordDef);
            if (state.WordDef >= 0 && state.WordDef < comboWordDef.getItemCount())
                comboWordDef.setSelectedIndex(state.WordDef);
            comboWordDef.addActionListener(new ComboWordDefListener(this));

            // The field shows the saved number; it is read back only when focus leaves it.
            numberRepeat = new JTextField(String.valueOf(state.MaxRepeat), 4);
            addLabelled("enterMaxRepeatMsg", numberRepeat);
            numberRepeat.addFocusListener(new NumberRepeatListener(this));

            numberSpaces = new JTextField(String.valueOf(state.Spaces), 4);
            addLabelled("enterSpacesMsg", numberSpaces);
            numberSpaces.addFocusListener(new NumberSpacesListener(this));

            // The ignore string is shown as saved, in a field wider than the two number fields.
            textIgnoreString = new JTextField(state.Ignore, 12);
            addLabelled("ignoringMsg", textIgnoreString);
            textIgnoreString.addFocusListener(new TextIgnoreStringListener(this));
        }

        /**
         * Adds a check box captioned from the bundle entry key; it takes one grid cell.
         */
        private JCheckBox addCheck(String key, boolean value)
        {
            JCheckBox box = new JCheckBox(res.getString(key), value);
            add(box);
            return box;
        }

        /**
         * Adds a caption and its control as two cells, which with two columns puts them side by
         * side on one row; setLabelFor ties the caption to the control for accessibility tools and
         * mnemonic focus.
         */
        private void addLabelled(String key, javax.swing.JComponent control)
        {
            JLabel label = new JLabel(res.getString(key));
            label.setLabelFor(control);
            add(label);
            add(control);
        }

        /**
         * Runs after the click has changed the box, so isSelected is already the new value; the
         * event itself is not used. store is called on every change, not once when the window
         * closes.
         */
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
            // Sets the class field, the same one the box was read from.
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
            // The list position is the code itself, 0 to 3 in the order the entries were built.
            state.Format = comboFormat.getSelectedIndex();
            state.store();
        }

        void comboWordDefActionPerformed(ActionEvent e)
        {
            // Likewise the position, 0 to 4, is stored as the word definition code.
            state.WordDef = comboWordDef.getSelectedIndex();
            state.store();
        }

        void numberRepeatFocus(FocusEvent e)
        {
            // -1 marks input that is not a number; the state is then left alone.
            int count = readDigits(numberRepeat);
            if (count != -1)
            {
                state.MaxRepeat = count;
                state.store();
            }
            // Written back in both cases: bad input such as "abc" is replaced by the saved value,
            // and good input is shown normalised, so " 007" becomes 7.
            numberRepeat.setText(String.valueOf(state.MaxRepeat));
        }

        void numberSpacesFocus(FocusEvent e)
        {
            // Same steps as for the repeat count: only a valid number is stored, and the field is
            // reset to the stored value.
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
            // Taken as typed, with no trimming or checks, and stored even when unchanged, since
            // this runs on every loss of focus.
            state.Ignore = textIgnoreString.getText();
            state.store();
        }

        /**
         * The field as a non-negative number, -1 if it holds anything but digits.
         */
        private int readDigits(JTextField field)
        {
            // Surrounding blanks are dropped first, so " 12 " reads as 12.
            String digits = field.getText().trim();
            // Empty input is rejected, and so is anything over nine digits: the largest nine-digit
            // value, 999999999, is below Integer.MAX_VALUE, so parseInt below cannot overflow.
            if (digits.length() == 0 || digits.length() > 9)
                return -1;
            // Only digits pass, so any sign is refused: "-3" and "+3" both give -1, and no other
            // negative result can come back.
            for (int i = 0; i < digits.length(); ++i)
                if (!Character.isDigit(digits.charAt(i)))
                    return -1;
            return Integer.parseInt(digits);
        }
    }

    /**
     * Each listener below is a static class that holds the panel it was given and forwards its one
     * event to the matching panel method; being static, it keeps no hidden link to a dialog.
     */
    static class CheckBlankListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckBlankListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkBlankActionPerformed(event);
        }
    }

    static class CheckCapExpandListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckCapExpandListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkCapExpandActionPerformed(event);
        }
    }

    static class CheckCapsListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckCapsListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkCapsActionPerformed(event);
        }
    }

    static class CheckForceSpellListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckForceSpellListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkForceSpellActionPerformed(event);
        }
    }

    static class CheckKeyStopListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckKeyStopListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkKeyStopActionPerformed(event);
        }
    }

    static class CheckNumExpandListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckNumExpandListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkNumExpandActionPerformed(event);
        }
    }

    static class CheckPauseListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckPauseListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkPauseActionPerformed(event);
        }
    }

    static class CheckSpellCapsListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckSpellCapsListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkSpellCapsActionPerformed(event);
        }
    }

    static class CheckStoppingListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckStoppingListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkStoppingActionPerformed(event);
        }
    }

    static class CheckSymbolsListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckSymbolsListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkSymbolsActionPerformed(event);
        }
    }

    static class CheckTrailingListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckTrailingListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkTrailingActionPerformed(event);
        }
    }

    static class CheckVerboseTrapListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckVerboseTrapListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkVerboseTrapActionPerformed(event);
        }
    }

    static class CheckWrapListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckWrapListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkWrapActionPerformed(event);
        }
    }

    static class CheckIconsListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckIconsListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkIconsActionPerformed(event);
        }
    }

    static class CheckNullsListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        CheckNullsListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.checkNullsActionPerformed(event);
        }
    }

    static class ComboFormatListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        ComboFormatListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.comboFormatActionPerformed(event);
        }
    }

    static class ComboWordDefListener implements ActionListener {
        private final SettingsDialog.DevSettingsPanel panel;

        ComboWordDefListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent event) {
            this.panel.comboWordDefActionPerformed(event);
        }
    }

    /**
     * Commits on focusLost only, so typing in the field changes nothing until the user moves to
     * another control.
     */
    static class NumberRepeatListener implements FocusListener {
        private final SettingsDialog.DevSettingsPanel panel;

        NumberRepeatListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        /**
         * Left empty: gaining focus needs no work for this field.
         */
        public void focusGained(FocusEvent event) {
        }

        public void focusLost(FocusEvent event) {
            this.panel.numberRepeatFocus(event);
        }
    }

    static class NumberSpacesListener implements FocusListener {
        private final SettingsDialog.DevSettingsPanel panel;

        NumberSpacesListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        public void focusGained(FocusEvent event) {
        }

        public void focusLost(FocusEvent event) {
            this.panel.numberSpacesFocus(event);
        }
    }

    static class TextIgnoreStringListener implements FocusListener {
        private final SettingsDialog.DevSettingsPanel panel;

        TextIgnoreStringListener(SettingsDialog.DevSettingsPanel panel) {
            this.panel = panel;
        }

        /**
         * Selects the whole text on entry, so typing replaces the ignore string instead of adding
         * to it.
         */
        public void focusGained(FocusEvent event) {
            this.panel.textIgnoreString.selectAll();
        }

        /**
         * Leaving the field commits whatever it holds, including an empty string.
         */
        public void focusLost(FocusEvent event) {
            this.panel.textIgnoreStringFocus(event);
        }
    }
}
