/*
 * Wraps one AWT or Swing component so an accessibility view can query it per item or cell, and
 * passes every change notification on to the CVIManager held in myview. Subclasses supply the item
 * count, the items and the per-cell accessible data; this base class supplies defaults from the
 * wrapped component's font, colours and focus, plus screen geometry and a proxy text. getProxyText
 * builds that text from a titled border, an icon marker, the accessible name and a menu
 * accelerator. It reads renderer components for list, tree and table items. resetView swaps the
 * view that receives later notifications.
 */
package com.ibm.sns.svk;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class ComponentViewInfo implements CVIManager {
	//component description
	protected Component thisComponent = null;
	/**
	 * Read once from the component in the constructor and not refreshed if the component is later
	 * moved to another parent.
	 */
	private Component componentParent = null;
	/**
	 * Target of every forwarded notification and of addEntry; only getComponentViewElements and
	 * createCVI check it for null.
	 */
	protected CVIManager myview = null;
	/**
	 * One shared attribute set, returned by every getCharacterAttributes call, so callers see
	 * whatever earlier calls put in it.
	 */
	protected SimpleAttributeSet sAS = new SimpleAttributeSet();
	/**
	 * Stays 1 unless the three-argument constructor sets it.
	 */
	protected int proxyDepth = 1;


	/**
	 * Being private, it leaves subclasses only the constructors that take a component.
	 */
	private ComponentViewInfo() {
		System.out.println( "ERROR!!!" );
	}
    
  /**
   * base must be non-null, since its parent is read at once.
   */
  public ComponentViewInfo(Component base, CVIManager view, int depth) {
    thisComponent=base;
    componentParent = base.getParent();
    proxyDepth = depth;
    myview = view;
  }


  /**
   * Leaves proxyDepth at its default of 1.
   */
  public ComponentViewInfo(Component base, CVIManager view) {
    thisComponent=base;
    componentParent = base.getParent();
    myview = view;
  }

	abstract Object getItem(int x);
	abstract int getItemCount();
	
	Component getComponentParent() {
		return componentParent;
	}
	
	Component getComponent() {
		return thisComponent;
	}
	
	//==========================================================
	// notifications are passed on to the view
	public void caretChanged(ComponentViewInfo item) { myview.caretChanged(item); }
	/**
	 * Each of these forwards unchanged to myview, which must be set when they are called.
	 */
	public void dataModelChanged(ComponentViewInfo item) { myview.dataModelChanged(item); }
	public void selectionChanged(ComponentViewInfo item) { myview.selectionChanged(item);}
	public void descriptionChanged(ComponentViewInfo view) { myview.descriptionChanged(view); }
	public void valueChanged(ComponentViewInfo view) { myview.valueChanged(view);}
	public void stateChanged(ComponentViewInfo view) { myview.stateChanged(view); }
	public void nameChanged(ComponentViewInfo view) { myview.nameChanged(view); }

	public void viewChangeRequested(ComponentViewInfo view) { myview.viewChangeRequested(view); }
	public void viewChangeForced(ComponentViewInfo view) { myview.viewChangeForced(view); }	
	
	public void addEntry(ItemColEntry entry) { myview.addEntry(entry); }
	
	//==========================================================
	// entries
	int fillItemColEntries(CVIManager view) {
		ItemColEntry ITCE = null;
		// Adds one entry per item to the given view, not to myview, using the item index as the
		// row and column 0 for the role; for example 3 items give 3 entries and a return of 3.
		int itemnr = getItemCount();
		for (int i=0; i<itemnr; i++) {
			view.addEntry(new ItemColEntry(getItem(i), getAccessibleRole(i, 0), this));
		}
		return itemnr;
	}
	
	abstract Selector getFocusedSelector();
	abstract Selectors getSelectors();
	abstract AECaret getCaret();
	
	// destructor
	abstract void deInstall();
	
	/**
	 * Later notifications go to the new view; entries already added to the old one stay there.
	 */
	void resetView(CVIManager view) {
		myview = view;
  }

	//==========================================================
	// naming functions
	abstract AccessibleValue getAccessibleValue(int cellrow, int cellcolumn);
	abstract AccessibleRole getAccessibleRole(int cellrow, int cellcolumn);
	abstract String getAccessibleDescription(int cellrow, int cellcolumn);
	abstract String getToolTip(int cellrow, int cellcolumn);
	abstract String getIconDescription(int cellrow, int cellcolumn);
	abstract String getAccessibleName(int cellrow, int cellcolumn);
    
	abstract AccessibleRelationSet getAccessibleRelationSet(int cellrow, int cellcolumn);
	abstract AccessibleIcon[] getAccessibleIcon(int cellrow, int cellcolumn);
	abstract AccessibleTable getAccessibleTable(int cellrow, int cellcolumn);

	AccessibleStateSet getAccessibleStateSet(int cellrow, int cellcolumn) {
		// Default for subclasses that expose no per-cell states.
		return new AccessibleStateSet(); //empty substitute 
  }
	
	// normally characteristic of character items but here also inherited
	// to support labels, menus, buttons, etc
	AttributeSet getCharacterAttributes(int cellrow, int cellcolumn) {
		// Only a single-item component fills the set from its own foreground and font; otherwise
		// the set is returned unchanged.
		if (getItemCount() == 1) {
			sAS.addAttribute ( StyleConstants.Foreground, thisComponent.getForeground() );
			Font f = thisComponent.getFont();
			sAS.addAttribute( StyleConstants.FontFamily, f.getFamily() );
			sAS.addAttribute( StyleConstants.Bold, new Boolean(f.isBold()) );
			sAS.addAttribute( StyleConstants.Italic, new Boolean(f.isItalic()));
		}
		return sAS;
	}

	Color getBackgroundColor(int cellrow, int cellcolumn) {
		return thisComponent.getBackground();
	}
	Color getForegroundColor(int cellrow, int cellcolumn) {
		return thisComponent.getForeground();
	}
	String getFontName(int cellrow, int cellcolumn) {
		return thisComponent.getFont().getFamily();
	}
	abstract int getMnemonic(int cellrow, int cellcolumn);
	
	AEFontStyle getFontStyle(int cellrow, int cellcolumn) {
		// Size, bold and italic come from the component font; the last two flags are passed as
		// false.
		return new AEFontStyle(thisComponent.getFont().getSize(),
				thisComponent.getFont().isBold(),
				thisComponent.getFont().isItalic(),
				false,
				false);
	}


	String getLabeledBy(int cellrow, int cellcolumn) {
		// Delegates with check set to true.
		return getLabeledBy(cellrow, cellcolumn, true);
	}

	abstract String getLabeledBy(int cellrow, int cellcolumn, boolean check);
	
	Component getLabelComponent(int cellrow, int cellcolumn) {
		// Same delegation as getLabeledBy, with check set to true.
		return getLabelComponent(cellrow, cellcolumn, true);
	}

	abstract Component getLabelComponent(int cellrow, int cellcolumn, boolean check);
	
	abstract AETable getAETable(int cellrow, int cellcolumn);
	
  // hyperlink
	abstract AccessibleAction getAccessibleAction(int cellrow, int cellcolumn);
	abstract boolean isHyperlink(int cellrow, int cellcolumn);
	abstract AccessibleHyperlink[] getAccessibleHyperlinks();
	abstract AccessibleHyperlink getAccessibleHyperlink(int i, int j);


	
	//==========================================================
	// geometry
	Rectangle getVisibleRect(Component c) {
			Rectangle r;

			// Swing components compute their own visible area; plain AWT ones go through the
			// recursive parent walk below.
			if(c instanceof JComponent) {
				r =  ((JComponent)c).getVisibleRect();
			} else {
				r = new Rectangle();
				computeVisibleRectangle(c, r);
			}
			return r;
	}
	
		// Computes the visible rect for components which aren't JComponents.
		private void computeVisibleRectangle(Component c, Rectangle ret) {
			// Recurses up to the first parent that is null, a Window or an Applet, starts there
			// with the full bounds at the origin, then on the way back shifts into each child's
			// coordinates and clips to its size. For example, a top-level 100x50 parent with a
			// 40x20 child at (80,10) gives (-80,-10,100,50) after the shift, clipped to
			// (0,0,20,20).
			Container p = c.getParent();
			Rectangle bounds = c.getBounds();

			if(p == null || p instanceof Window || p instanceof Applet) {
				ret.setBounds(0, 0, bounds.width, bounds.height);
			} else {
				computeVisibleRectangle(p, ret);
				ret.x -= bounds.x;
				ret.y -= bounds.y;
				computeIntersection(0,0,bounds.width,bounds.height,ret);
			}
		}

		// Intersects dest with the given rectangle and stores the result in dest.
		private Rectangle computeIntersection(int x,
																	 int y,
																	 int width,
																	 int height,
																	 Rectangle dest) {
		// Keeps the larger left and top edges and the smaller right and bottom edges; with no
		// overlap the width or height comes out zero or negative. dest is changed in place.
		int x1 = (x > dest.x) ? x : dest.x;
		int x2 = ((x + width) < (dest.x + dest.width))
						? (x + width)
						: (dest.x + dest.width);
		int y1 = (y > dest.y) ? y : dest.y;
		int y2 = ((y + height) < (dest.y + dest.height))
						? (y + height)
						: (dest.y + dest.height);

		dest.x = x1;
		dest.y = y1;
		dest.width = x2-x1;
		dest.height = y2-y1;
		return dest;
	}
	
	
	/**
	 * The row a tree entry is drawn in, or -1 for the tree itself. Its index in its parent is the
	 * row only directly under the root, so the entry's path is rebuilt from that index at each
	 * level up to the tree.
	 */
	int getTreeRow(JTree tree, Accessible entry) {
		Vector indices = new Vector();
		// Walks accessible parents up to the tree; reaching null means the entry is not inside
		// this tree.
		for (Accessible a = entry; a != tree; a = a.getAccessibleContext().getAccessibleParent()) {
			if (a == null)
				return -1;
			// Inserting at the front keeps the indices ordered from the top level down to the
			// entry.
			indices.insertElementAt(new Integer(a.getAccessibleContext().getAccessibleIndexInParent()), 0);
		}
		// Empty only when the entry is the tree itself.
		if (indices.isEmpty())
			return -1;
		// The tree's own children are the root when it is shown, else the root's children.
		TreeModel model = tree.getModel();
		TreePath path = new TreePath(model.getRoot());
		// With the root shown, the first index is the root's own and the path already starts at
		// the root, so it is skipped. For example, with the root hidden, indices [0,1] give root,
		// child 0, then its child 1.
		for (int i = tree.isRootVisible() ? 1 : 0; i < indices.size(); i++)
			path = path.pathByAddingChild(model.getChild(path.getLastPathComponent(),
					((Integer)indices.elementAt(i)).intValue()));
		// JTree gives -1 here when a node on the path sits under a collapsed parent.
		return tree.getRowForPath(path);
	}

	//==========================================================
	boolean hasFocus() {
		// Non-Swing components are compared with the component that SystemEvents reports as
		// focused.
		if (thisComponent instanceof JComponent) {
			return ((JComponent)thisComponent).hasFocus();
		}
		return thisComponent==SystemEvents.getComponentWithFocus();
	}
	
	String getBorderText(Object X) {
		// Only a Swing border can carry a title; in a compound border the inside border is tried
		// before the outside one, one level deep, and null comes back when neither is titled.
		if (X instanceof JComponent) {
			Border border = ((JComponent)X).getBorder();
			if (border instanceof CompoundBorder) {
				Border compborder = ((CompoundBorder)border).getInsideBorder();
				if (compborder instanceof TitledBorder) {
					border = compborder;
				}
				else {
					compborder = ((CompoundBorder)border).getOutsideBorder();
					if (compborder instanceof TitledBorder) {
						border = compborder;
					}
				}
			}
			if ( border instanceof TitledBorder ) {
				String text = ((TitledBorder)border).getTitle();
				return text;
			}
		}
		return null;
	}
	
	boolean isContainerWithChildren() {
		int cac =0 ;
		int cc = 0;
		if (thisComponent instanceof Container) {
      // Menu items are counted through the menu's own count, not the container's component list.
      if (thisComponent instanceof JMenu) {
        //JMenu returns no children in .getComponents and .getComponentCount
        cc = ((JMenu)thisComponent).getMenuComponentCount();
      }

			else {
        cc = ((Container)thisComponent).getComponentCount();
        if (thisComponent instanceof Accessible) {
          cac = ((Accessible)thisComponent).getAccessibleContext().getAccessibleChildrenCount();
          
          // every accessible child has to be one of the container's components
          boolean allfound = true;
          // If any accessible child is not one of the container's components, the container is
          // treated as having no children. For example, 3 components and 3 accessible children
          // that all match keep cc at 3.
          if ((cac != 0) && (cc != 0)) {
            for (int i=0; i<cac; i++) {
              // Once one child is missing there is no need to check the rest.
              if (!allfound)
                break;
              Accessible ch = ((Accessible)thisComponent).getAccessibleContext().getAccessibleChild(i);
              allfound = false;
              for (int j=0; j<cc; j++) {
                if ( ch == ((Container)thisComponent).getComponent(j)) {
                  allfound = true; break;
                }					
              }
            }
            if (!allfound) {
              cc = 0;
            }
          }
        }
        
        //check single child visibility
        if (cc == 1) {
          // A lone child that is not showing also counts as no children.
          if (!(((Container)thisComponent).getComponent(0)).isShowing()) {
            cc = 0;
          }
        }
			}
		}
    
		if (cc==0) {
			return false;
		}

		return true;
	}



	protected String getProxyText() {
		// Uses the wrapped component itself and no caller-supplied icon.
		return getProxyText(thisComponent,null);
  }

	// get a proxy string
	protected String getProxyText(Object X, Icon ic) {
		// The text starts from the border title; an icon marker, the accessible name and, for menu
		// items, an accelerator are appended in that order, each separated by a space.
		String proxytext = getBorderText(X);
		String accprox = null;
		String txt = proxytext;
		Icon temp = null;
		boolean useaccessicon = false;
		ImageIcon useimico = null;
		String iconreplace = null;
		Component pCC = null;


		  if (X instanceof Accessible) {
			  accprox =	((Accessible)X).getAccessibleContext().getAccessibleName();
				AccessibleIcon[] icons = ((Accessible)X).getAccessibleContext().getAccessibleIcon();
				// An icon exposed through accessibility sets the marker and skips the whole icon
				// search below.
				if ( (icons != null) && (icons.length != 0) ) {
					useaccessicon = true;
					iconreplace = "\uf000 ";
				}
			}
			if (!useaccessicon) {
			  // A caller-supplied icon wins, then a button or label icon; after that the kind of
			  // the wrapped component decides, since X may be one of its items.
			  if (ic != null) {
				 //User specified
			     temp = ic;
			  } else if (X instanceof AbstractButton) {
				  temp = ((AbstractButton)X).getIcon();
			  }
			  else if (X instanceof JLabel) {
				//label
				 temp =( (JLabel)X).getIcon();
			  }
			  else if (thisComponent instanceof JTabbedPane) {
				  //tabbedpane, get proper tab icon
				  int selection = ((Accessible)X).getAccessibleContext().getAccessibleIndexInParent();
				  // The tab index is the item's index among the pane's accessible children.
				  temp = ((JTabbedPane)thisComponent).getIconAt(selection);
			  }
			  else if (thisComponent instanceof JList) {
				  //list, get the rendered cell
				  JList xjl = ((JList)thisComponent);
				  int selection = ((Accessible)X).getAccessibleContext().getAccessibleIndexInParent();
				  ListModel xM = xjl.getModel();
				  ListCellRenderer aLCR = xjl.getCellRenderer();

				  // The bounds check keeps an item whose index lies outside the model from being
				  // passed to the renderer.
				  if (xM != null && aLCR != null && selection >=0 && selection < xM.getSize())
				  {
					  // The cell is drawn as focused only while the list has focus and this item
					  // is the lead selection.
					  pCC = aLCR.getListCellRendererComponent(
					  	xjl,
					  	xM.getElementAt(selection),
					  	selection,
					  	xjl.isSelectedIndex(selection),
					  	( xjl.hasFocus() && (selection == xjl.getLeadSelectionIndex()) )
					  	);
				  }
			  }
			  else if (thisComponent instanceof JTree) {
				  //tree, get the rendered row
				  JTree xjl = ((JTree)thisComponent);
				  // An entry's row comes from its path; the tree's own text keeps its index.
				  int selection = (X == thisComponent)
					  ? ((Accessible)X).getAccessibleContext().getAccessibleIndexInParent()
					  : getTreeRow(xjl, (Accessible)X);

				  // The tree's own text keeps its accessible index, while an entry's row comes
				  // from getTreeRow; a row outside 0..rowCount-1, including -1, skips rendering.
				  TreeCellRenderer aTCR = xjl.getCellRenderer();
				  if (selection >=0 && selection < xjl.getRowCount()) {
					  TreePath tp = xjl.getPathForRow(selection);
					  // Only a visible row is handed to the renderer, which is told the cell has
					  // no focus.
					  if (xjl.isVisible(tp)) {
						  Object xo = tp.getLastPathComponent();

						  pCC =aTCR.getTreeCellRendererComponent(
	  				  	xjl,
						    xo,
						    xjl.isRowSelected(selection),
							xjl.isExpanded(selection),
						  	xjl.getModel().isLeaf(xo),
						  	selection,
						  	false
						  	);
					  }
				  }
			  }
			  else if (thisComponent instanceof JTable) {
				  //table, get proper column,row
				  JTable xjl = ((JTable)thisComponent);
				  int cols = xjl.getColumnCount();
				  int rows = xjl.getRowCount();
				  int index00 = ((Accessible)X).getAccessibleContext().getAccessibleIndexInParent();
				  // Items are numbered row by row; for example, with 3 columns index 7 gives
				  // column 1 and row 2. With no columns or rows the range is empty and nothing is
				  // rendered.
				  if (index00 >= 0 && index00 < (cols*rows)) {
					  int col = index00 % cols;
					  int row = index00 / cols;
					  TableCellRenderer aTCR = xjl.getColumnModel().getColumn(col).getCellRenderer();
					  // Without a renderer on the column, the table's default renderer for the
					  // column's class is used.
					  if (aTCR == null) {
					    Class c = xjl.getColumnClass(col);
					    TableCellRenderer tcr = xjl.getDefaultRenderer(c);
					    aTCR = tcr;
					  }
					  Object xO =xjl.getValueAt(row, col);
					  pCC =aTCR.getTableCellRendererComponent(
					  	xjl,
					  	xO,
					  	false,
					  	false,
					  	row,
					  	col
					  	);
				  }
			  }
			}
			// A rendered cell contributes its accessible icons; failing that, a label icon found
			// through X's accessible component is used.
			if (pCC != null) {
			  //item has been found with component
			  if (pCC instanceof Accessible) {
				  AccessibleIcon[] icons = ((Accessible)pCC).getAccessibleContext().getAccessibleIcon();
				  if ( (icons != null) && (icons.length != 0) ) {
					  useaccessicon = true;
					  iconreplace = "\uf000 ";
				  }
			  }
			  else if (X instanceof Accessible) {
				  //try to get JLabel and icon on it
				  AccessibleComponent aT = ((Accessible)X).getAccessibleContext().getAccessibleComponent();
				  if (aT != null && aT instanceof JLabel) {
					  temp = ((JLabel)X).getIcon();
				  }
			  }

			  // An icon found within this branch also sets the marker string.
			  if (temp != null)
			  {
				  iconreplace = "\uf000 ";
			  }
			}

			// constructing the proxy
			if (txt == null) {
				// With no border title, the marker becomes the start of the text.
				txt = iconreplace;
			}
			else if (iconreplace != null) {
				txt += " " + iconreplace;
			}

			if (txt == null)
				txt = accprox;
			else if (accprox != null && (proxytext == null || proxytext.indexOf(accprox) < 0)) {
				txt += " " + accprox;
			}
			
			if (txt == null) {
				// This fallback is used when no title, icon or name was found.
				txt = "\uf004 ";
			}
			else if (X instanceof JMenuItem) {
				KeyStroke xKS = ((JMenuItem)X).getAccelerator();
				if (xKS != null) {
					// Takes the second token of the keystroke's string form and drops its last two
					// characters before appending it.
					StringTokenizer tokenizer = new StringTokenizer(xKS.toString());
					tokenizer.nextToken();
					String str = tokenizer.nextToken();	
					str = str.substring(0, str.length()-2);
					txt += " " + str;
				}
			}
			
			// When the text is only the marker, there is no accessible icon and the ImageIcon has
			// no description, the item's accessible description is appended.
			if (txt == "\uf000 " && useaccessicon == false && temp instanceof ImageIcon
					&& ((ImageIcon)temp).getDescription() == null && X instanceof Accessible) {
			  //no icon description, append the accessible description
			  String str = ((Accessible)X).getAccessibleContext().getAccessibleDescription();

				txt += " " + str;
			}
			return txt;
	}

	public Enumeration getComponentViewElements(){
	 	if(myview != null) {
	 		// Returns null when no view is set.
	 		return myview.getComponentViewElements();
	  }
  	return null;
  }

  public ComponentViewInfo createCVI(Component item, CVIManager view, int depth) {
  	if (myview != null)	{
  		// Creation is delegated to the view, and null comes back when none is set.
  		return myview.createCVI(item, view, depth);
	  }
  	return null;
  }

	boolean setFocusAt(int x, int y) {
		// The coordinates are not used, and true is returned whether or not focus is granted.
		thisComponent.requestFocus();
		return true;
	}

	Point getPoint(int cellrow, int cellcolumn) {
		try
		{
  		// The bounds are replaced by the visible area, then moved to the screen position; a
  		// component that is not showing throws here, which turns into null.
  		Point xc = thisComponent.getLocationOnScreen();
  		Rectangle br = thisComponent.getBounds();
  		computeVisibleRectangle(thisComponent, br);
  		br.x = xc.x;
  		br.y = xc.y;
			// centre of the component
			return getPoint(br, 5);
		}
		catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Positions follow the comments on each case: 2 to 9 pick an edge or the centre, and any other
	 * value gives the top left. For example, R=(10,20,40,30) with 9 gives (50,50) and with 5 gives
	 * (30,35).
	 */
	protected Point getPoint(Rectangle R, int pos)
	{
		Point point = new Point(R.x, R.y);
		switch (pos) {
		case 2: // top centre
			point.setLocation(R.x + R.width / 2, R.y);
			break;
		case 3: // top right
			point.setLocation(R.x + R.width, R.y);
			break;
		case 4: // centre left
			point.setLocation(R.x, R.y + R.height/2);
			break;
		case 5: // centre
			point.setLocation(R.x + R.width / 2, R.y + R.height / 2);
			break;
		case 6: // centre right
			point.setLocation(R.x + R.width, R.y + R.height / 2);
			break;
			
		case 7: // bottom left
			point.setLocation(R.x, R.y + R.height);
			break;
		case 8: // bottom centre
			point.setLocation(R.x + R.width / 2, R.y + R.height);
			break;
		case 9: // bottom right
			point.setLocation(R.x + R.width, R.y + R.height);
			break;
		default: break; // top left
		}
		return point;
	}

											 
	/**
	 * cellcolumn is used as the position code for getPoint and cellrow is not read; the offset
	 * moves the result, for example centre (30,35) plus offset (2,-1) gives (32,34).
	 */
	Point getPoint(int cellrow, int cellcolumn, Point offset) {
		try
		{
  		Point xc = thisComponent.getLocationOnScreen();
  		Rectangle br = thisComponent.getBounds();
  		computeVisibleRectangle(thisComponent, br);
  		br.x = xc.x;
  		br.y = xc.y;
			Point output = getPoint(br, cellcolumn);
			output.translate(offset.x, offset.y);
			return output;
		}
		catch (Exception e) {
			return null;
		}
	}
  
  
}
