package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog with a message and a row of buttons; getResult is the result word of the button
 * pressed, or that of the last button when the window is closed. Base of MessageBox, YesNo and
 * OkCancel.
 */
class ButtonDialog extends java.awt.Dialog implements ActionListener {

   private TextArea m_text = new TextArea("", 4, 50, TextArea.SCROLLBARS_NONE);
   private Button[] m_buttons;
   private String[] m_results;
   private String m_sResult;

   ButtonDialog(Frame parent, String title, boolean modal, String[] labels, String[] results) {
      // With no parent, a new Frame that is never shown owns the dialog.
      super(parent == null ? new Frame() : parent, title, modal);
      m_results = results;
      // results must hold at least one word per label; the last word also stands for closing the
      // window.
      m_sResult = results[results.length - 1];
      m_text.setEditable(false);
      add(m_text, BorderLayout.CENTER);
      Panel p = new Panel(new FlowLayout());
      m_buttons = new Button[labels.length];
      for (int i = 0; i < labels.length; i++) {
         m_buttons[i] = new Button(labels[i]);
         m_buttons[i].addActionListener(this);
         p.add(m_buttons[i]);
      }
      add(p, BorderLayout.SOUTH);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            // Closing disposes the dialog without changing m_sResult, so the default result
            // stands.
            dispose();
         }
      });
      pack();
   }

   public void setMessage(String msg) {
      m_text.setText(msg);
      // Packed again so the dialog takes the size of its contents after the text changes.
      pack();
   }

   public String getResult() {
      return m_sResult;
   }

   public void actionPerformed(ActionEvent e) {
      for (int i = 0; i < m_buttons.length; i++) {
         // Button i gives results[i], so labels and result words must be in the same order.
         if (e.getSource() == m_buttons[i]) {
            m_sResult = m_results[i];
         }
      }
      dispose();
   }
}
