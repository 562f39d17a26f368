/*
 * Builds a Swing panel that shows the component hierarchy of the window holding focus as a tree.
 * Each node holds a ViewNodeInfo labelled with the item data the ItemColManager has for that
 * component, or a label starting with a star when it has none. The constructor turns the SVKView
 * tree into this tree with transform and recurse, then expands it. It then walks the result in
 * preorder to write a text report of accessibility problems for the starred nodes. swap and
 * swapBack switch the panel between tree and report, and Ctrl+Enter on a row opens a dialog about
 * the selected component.
 */
package com.ibm.sns.svk;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class SVKTestPanel extends JPanel
{
/**
 * Description:
 * 
 *    Display the component hierarchy of the focused window in a tree view,
 *    together with an analysis of its accessibility problems.
 * 
 */
	private SVKTestPanel(){}
	JTree jT = null;
	JTextArea jTA = null;
	JPanel insidePanel = new JPanel();
	AccessEngine ae_ = null;
	AccessEngine newAe_ = null;
	ItemColManager ICM = null;
	static boolean showing = true;
        /**
         * Shared by every instance; when true, unmapped child components are labelled "---", which
         * has no star, so the report skips them and the renderer leaves them uncoloured.
         */
        static boolean AEonly = false; 
	/**
	 * Root of the transformed tree; createTextArea walks it, so it must be set before that call.
	 */
	DefaultMutableTreeNode saveTop = null;
	/**
	 * Background of the component highlighted by DisplayInfoAction, held while its dialog is open.
	 */
	Color saveColor = null;
    
    public SVKTestPanel(AccessEngine ae,AccessEngine newAe)
    {
	ae_ = ae;
	newAe_ = newAe;
	ICM = ae_.getICM();
        Window targetWindow_ = SystemEvents.getTopLevelWindowWithFocus();
        // With no focused window nothing is built: jT and jTA stay null, the panel stays empty,
        // and getTree and getText return null.
        if(targetWindow_!=null)
        {
  	  SVKView iw = new SVKView(targetWindow_);
  	  DefaultMutableTreeNode top = iw.getNode();
	  // The SVKView tree holds Components as user objects; the copy holds ViewNodeInfo objects,
	  // which the renderer, report and dialog read.
	  DefaultMutableTreeNode t1 = transform(top);
	  saveTop = t1;
	  jT = new JTree(t1);
    	  // Expands every node from the tree's first accessible child down, so the whole hierarchy
    	  // shows at once.
    	  recurse(jT.getAccessibleContext().getAccessibleChild(0));
          myColorRenderer renderer = new myColorRenderer(this);
          jT.setCellRenderer(renderer);
          DisplayInfoAction cU = new DisplayInfoAction(this);
 	  jT.registerKeyboardAction(cU, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK),
                           JComponent.WHEN_FOCUSED); 
	  // Runs after saveTop is set, since the report is built from it.
	  jTA = createTextArea();
          setLayout(new GridLayout(1,1));
          insidePanel.add(new JScrollPane(jT));
          add(insidePanel);
      }
     }
    
	DefaultMutableTreeNode transform(DefaultMutableTreeNode top)
	{
	    Component cmp = (Component)top.getUserObject();
		ItemLocation iL = ICM.getComponentOffset(cmp);
		String cln = top.getUserObject().getClass().getName();
        Object topNode = null;
		// Strips the package, so javax.swing.JButton becomes JButton; a class in no package keeps
		// its full name.
		int length = cln.lastIndexOf('.');
		if(length!=-1)
		{
	   	  cln = cln.substring(length+1);
		}
		DefaultMutableTreeNode p = null;
		// Unmapped root gets "* JButton (none) " with the Component as payload; a mapped root gets
		// the class name, two spaces and its first item if it has one, with the ComponentViewInfo
		// as payload.
		if(iL==null)
		{
           String bs= new StringBuffer().append("* ").append(cln).append(" (none) ")
                 .toString();
           p = new DefaultMutableTreeNode(new ViewNodeInfo(cmp,bs));
		} else
		{
		  ComponentViewInfo cvi = ICM.getCVI(iL.item);
                  if(cvi.getItemCount()!=0) cln = new StringBuffer().append(cln)
                       .append("  ").append(cvi.getItem(0)).toString();
		   p = new DefaultMutableTreeNode(new ViewNodeInfo(cvi,cln));
		}
		// With a null tnode, recurse adds nothing itself and hangs the root's children directly
		// under p.
		recurse(top,p,null);
	    return p;
	}
	
	/**
	 * Adds a node for tnode under parent, then visits tnode's children with that node as their
	 * parent, so the copy keeps the shape of the input tree. Every branch reassigns parent and
	 * top, which is what makes the loop below descend one level.
	 */
	void recurse(DefaultMutableTreeNode top,DefaultMutableTreeNode parent,DefaultMutableTreeNode tnode)
	{
		DefaultMutableTreeNode p = null;
		Object topNode = null;
		if(tnode!=null)
		{
		 Component cmp = (Component)tnode.getUserObject();
		 ItemLocation iL = ICM.getComponentOffset(cmp);
		 String cln = tnode.getUserObject().getClass().getName();
		 int length = cln.lastIndexOf('.');
		 if(length!=-1)
		  cln = cln.substring(length+1);
		 if(iL==null)
		 {
                   String cmpName;
                   if(AEonly==true)
                     cmpName = new String(new StringBuffer().append("---").toString());
                   else
		     cmpName = new String(new StringBuffer().append("* ").append(cln).
                            append(" (none) ").toString());
		  p = new DefaultMutableTreeNode(new ViewNodeInfo(cmp,cmpName));
		  parent.add(p);
		  parent = p;
		  top = tnode;
		 }
		 else
		 {
		  ComponentViewInfo cvi = ICM.getCVI(iL.item);
		  int noOfItems = cvi.getItemCount();
                  if(noOfItems != 0)
                  {
		    if(noOfItems == 1)
		    {
		     String cmpName = new StringBuffer().append(cln).append("  ").append(cvi.
                                  getItem(0)).toString();
		     p = new DefaultMutableTreeNode(new ViewNodeInfo(cvi,cmpName));	     
		     parent.add(p);
		     parent = p;
		     top = tnode;
		    } else
		    {
 		      p = new DefaultMutableTreeNode(new ViewNodeInfo(cvi,cln));
		      parent.add(p);
		      parent = p;
		      top = tnode;			  
		      for(int x=0;x<noOfItems;x++)
		      {
			  String mn = new StringBuffer().append(cln).append(" ").append(cvi.
                                getItem(x)).toString();
			   parent.add(new DefaultMutableTreeNode(new ViewNodeInfo(cvi,mn,x)));			   
		      }
		    }
		   } else
		   {
                     // A mapped component with zero items is starred and so reported, but
                     // "(*none*)" does not match the renderer's "(none)" test.
                     String cmpName = new StringBuffer().append("* ").append(cln).
                                 append(" (*none*) ").toString();
 		     p = new DefaultMutableTreeNode(new ViewNodeInfo(cvi,cmpName));
		     parent.add(p);
		     parent = p;
		     top = tnode;
		   }
		}
		}
		int kidTotal = top.getChildCount();
		for(int x=0;x<kidTotal;x++)
		 {
 		  DefaultMutableTreeNode u = (DefaultMutableTreeNode)top.getChildAt(x);
		  recurse(top,parent,u);
		 }
	}
	
    /**
     * Walks saveTop in preorder and reports only labels starting with a star: the label without
     * the star, then an indented warning line per failed check. checkKeyNav runs for every node,
     * but its result is used only for starred ones. The accessible-name check applies only to
     * JLabel and JButton; a component that is not Accessible still gets the keyboard and label
     * checks.
     */
    JTextArea createTextArea()
    {
        JTextArea myTa = new JTextArea();
        Enumeration en = saveTop.preorderEnumeration();
        int x = 0;
        while(en.hasMoreElements())
        {
            DefaultMutableTreeNode rv = (DefaultMutableTreeNode)en.nextElement();
            ViewNodeInfo viI = (ViewNodeInfo)rv.getUserObject();
            CmpInfoPanel cp = new CmpInfoPanel(viI);
            Component cmp = viI.getCmp();
            String text = cp.checkKeyNav(cmp);
            String name = viI.toString();
            if(name.substring(0,1).equals("*"))
            {
              myTa.append(new StringBuffer().append(name.substring(1)).append("\n").toString());
              Accessible a = null;
              if(!(cmp instanceof Accessible))
                  myTa.append("         !!...Accessible Interface not implemented "+"\n");
              else if(cmp instanceof JLabel || cmp instanceof JButton)
              {
                         a = (Accessible)cmp;
                         String accStr = a.getAccessibleContext().getAccessibleName();
                        if(accStr==null || accStr.equals(""))
	                  myTa.append("         !!...Accessible Name missing "+"\n");
              }
              if(text.equals("None"))myTa.append("         !!...Keyboard Navigation Missing"+"\n");
              if(!cp.checkLabel(cmp))
                    myTa.append("         !!...Required Label or AccessibleName Missing "+"\n");
          }
             x++;
       }
       return myTa;
    }

  void swap()
  {
    // Removes whatever the panel holds, at first insidePanel; validate then repaint make the
    // layout show the new child.
    removeAll();
    JScrollPane s = new JScrollPane();
    s.getViewport().add(jTA);
    add(s);
    validate();
    repaint();
  }
  
  void swapBack()
  {
    removeAll();
    // jT goes into a fresh scroll pane added directly, not back inside insidePanel.
    add(new JScrollPane(jT));
    validate();
    repaint();
  }
  
    // expands every collapsed node below the given one
    private void recurse(Accessible top)
      {
      	AccessibleContext ac = top.getAccessibleContext();
      	AccessibleStateSet acss = ac.getAccessibleStateSet();
       	if(acss.contains(AccessibleState.COLLAPSED)==true)
        {
      	  // For a collapsed node, action 0 expands it; the node passed in is expanded too, not
      	  // only those below it.
      	  ac.getAccessibleAction().doAccessibleAction(0);
        }
        int childTotal = ac.getAccessibleChildrenCount();
        if(childTotal==0)return;
        for(int w=0;w<childTotal;w++)
	{
	      Accessible a = ac.getAccessibleChild(w);
              recurse(a);
        }
      }
    
    /**
     * Post-order: children are visited first, then the node is collapsed if expanded. A node with
     * no accessible children returns before its state is tested, so it is never toggled.
     */
    private void recurseCollapse(Accessible top)
      {
      	AccessibleContext ac = top.getAccessibleContext();
      	AccessibleStateSet acss = ac.getAccessibleStateSet();
        int childTotal = ac.getAccessibleChildrenCount();
        if(childTotal==0)return;
        for(int w=0;w<childTotal;w++)
	{
	      Accessible a = ac.getAccessibleChild(w);
              recurseCollapse(a);
        }
       	if(acss.contains(AccessibleState.EXPANDED)==true)
      	  ac.getAccessibleAction().doAccessibleAction(0);
      }

  JTree getTree()
  {
      return jT;
  }
  
  JTextArea getText() { return jTA;}
  
private static class DisplayInfoAction extends AbstractAction {
   
    private final SVKTestPanel owner;

    private DisplayInfoAction(SVKTestPanel owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
	      TreePath i = owner.jT.getSelectionPath();
              // Does nothing when no row is selected.
              if(i!=null)
              {
                ViewNodeInfo vni = (ViewNodeInfo)((DefaultMutableTreeNode)i.
                         getLastPathComponent()).getUserObject();
                // The value route returns is handed back to unRoute once the dialog closes, so the
                // routing covers only the dialog.
                AccessEngine save = owner.newAe_.route();
                Object[] m = new Object[1];
                CmpInfoPanel icp = new CmpInfoPanel(vni);
                Component cmp = vni.getCmp();
		owner.saveColor = cmp.getBackground();
                // showMessageDialog is modal, so the original background is restored only after
                // the user closes the dialog.
                cmp.setBackground(new Color(184,67,0));
                icp.createGUI();
                m[0] = new JScrollPane(icp);
	        JOptionPane.showMessageDialog(SystemEvents.getTopLevelWindowWithFocus(),m,
                      "Component Information",JOptionPane.PLAIN_MESSAGE);
                cmp.setBackground(owner.saveColor);
                owner.newAe_.unRoute(save);
              }
    }
  }

   public static class myColorRenderer extends DefaultTreeCellRenderer 
   { 
    private Color inViewColor, nonViewColor;
    private final SVKTestPanel owner;

    myColorRenderer(SVKTestPanel owner)
    {
    	 this.owner = owner;
         // Default colours are captured once. One renderer instance draws every row, so each call
         // sets textNonSelectionColor in both branches, before super applies it, so one row's
         // colour cannot carry over to the next.
         inViewColor = textNonSelectionColor;
         nonViewColor = backgroundSelectionColor;
    }

    public Component getTreeCellRendererComponent(JTree tree,Object value,
                                                  boolean sel,boolean expanded,
                                                  boolean leaf,int row,
                                                  boolean hasFocus) 
    { 
       String stuff = tree.convertValueToText(value,sel,
                          expanded,leaf,row,hasFocus);
       // Unselected rows whose text contains "(none)" are drawn in the selection background
       // colour; "(*none*)" and "---" rows keep the default text colour.
       if(stuff.indexOf("(none)")!=-1)
           textNonSelectionColor = nonViewColor;
       else
           textNonSelectionColor = inViewColor;       
         super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
         return this; 
       } 
   } 
      
}
