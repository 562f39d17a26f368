/*
 * A transparent panel that shows a single bold message label at its top-left corner, with the text
 * supplied through setMessage.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class EmptyPanel extends JPanel
{
  private SULabel message = null;

  public EmptyPanel()
  {
    super();
    initialize();
  }

  private void initialize()
  {
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(20, 20, 0, 0);
    // Weights of 1.0 give this cell all the spare space. The NORTHWEST anchor and horizontal fill
    // stretch the label across the width while keeping it at the top.
    c.weightx = 1.0;
    c.weighty = 1.0;
    
    setLayout(gridbag);
    
    gridbag.setConstraints(getMessage(), c);
    add(getMessage());
    
    setOpaque(false);
  }

  /**
   * Created lazily, so the two calls in initialize and later setMessage calls all reach the same
   * label.
   */
  private SULabel getMessage()
  {
    if (message == null)
    {
      message = new SULabel();
      message.setFont(Resources.getBoldFont());      
    }
    return message;
  }
  
  public void setMessage(String text)
  {
    getMessage().setText(text);
  }
}
