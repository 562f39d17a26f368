/*
 * Builds a JTree that mirrors a Swing component hierarchy. The constructor wraps the root
 * component in treeTop and calls recurse, which walks the children depth-first and adds one node
 * per visited component under its parent's node. Along the way it drops table headers and renderer
 * classes, can prune hidden branches when the shared SVKTestPanel.showing flag is set, lists each
 * JTable's header next to the table, and visits the first JFrame's layered pane children last to
 * first.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;

/**
  *  <b>SVKView</b> is a private helper class that builds a tree
  *  of a component hierarchy.
  *
  */
class SVKView
{
        /**
         * The view over treeTop is made once, after the whole walk, so later changes to the
         * component hierarchy do not show up in it.
         */
        JTree jT                = null;
        /**
         * Raised before a container's first child and lowered after its last child, so during the
         * forward walk it counts the containers enclosing the component being visited.
         */
        public int depth        = 0;
    private Component lastParent  = null;
    private Component topCmp      = null;
        DefaultMutableTreeNode treeTop = null;
            /**
             * Holds the layered pane of the first JFrame met during the walk; it stays null until
             * then and is never replaced afterwards.
             */
            JLayeredPane layerPane = null;

        public SVKView(Component c1)
        {
                topCmp = c1;
                treeTop = new DefaultMutableTreeNode(c1);

            // Runs before the JTree is created, so the model already holds every node when the
            // view is built.
            recurse(c1, 0, treeTop);
                jT = new JTree(treeTop);
        }

        /**
         * Adds c under top and then recurses into c's children, using c's node as their parent. It
         * returns without adding anything for c or below when c is a JTableHeader, when its class
         * name contains Renderer, or when c is hidden while only showing components are wanted.
         */
        void recurse(Component c, int i, DefaultMutableTreeNode top)
        {
            int cCnt = 0;

            /** if we are only looking at showing components,
              * and if the component passed in is not showing, then 
              * regardless of the showing property of its contents,
              * we don't want anything from this component or below
              */
            if(SVKTestPanel.showing == true && c.isShowing() == false)
            {
                return;
            }

            String cs = c.getClass().getName();
            if (cs.indexOf("Box") != -1)
            {
            }

            // A header is skipped where it sits in the hierarchy because its JTable adds a node
            // for it.
            if (c instanceof JTableHeader)
                return;

            // Matching is by class name, so any class with Renderer anywhere in its name, such as
            // DefaultTableCellRenderer, is left out together with all its children.
            if (cs.indexOf("Renderer") != -1)
            {
                return;
            }


            DefaultMutableTreeNode tableHeaderNode = null;
            // The header node goes under the table's parent, just before the table's own node, so
            // the two appear side by side.
            if (c instanceof JTable)
            {
                JTable jt = (JTable) c;
                JTableHeader th = jt.getTableHeader();
                if(th != null)
                    tableHeaderNode = new DefaultMutableTreeNode(th);
                if(tableHeaderNode != null)
                    top.add(tableHeaderNode);
            }

            DefaultMutableTreeNode currentNode = null;
            // The root already has treeTop from the constructor; without this branch it would be
            // listed twice.
            if (c != topCmp)
            {
                currentNode = new DefaultMutableTreeNode(c);
                top.add(currentNode);
            }
            else
            {
                    currentNode = treeTop;
            }

            if (c instanceof Container)
            {
                ((Container)c).getLayout();
                // A JMenu keeps its items in its popup menu, so they are counted and fetched
                // through the menu-component methods instead of the container ones.
                if (c instanceof JMenu)
                                {
                                        JMenu jm = (JMenu) c;
                                        cCnt = jm.getMenuComponentCount();
                                }
                else
                                {
                                        cCnt = ((Container)c).getComponentCount();
                                }
            }

        // a JFrame normally has a layered pane; its children
        // are processed in reverse order
         
            if( layerPane == null )
            {
                if( c instanceof JFrame )
                    layerPane = ((JFrame)c).getLayeredPane();
            }
            else
            {
                // JLayeredPane keeps its frontmost child at index 0, so walking from the last
                // index lists the pane's children back to front. The return keeps the forward loop
                // below from visiting them a second time.
                if( c == layerPane )
                {
                        for (int k = cCnt - 1; k > -1; k--)
                        {
                            if (cCnt > 0) lastParent = c;
                            if (k == 0) depth += 1;

                            Component component = null;
                            if (c instanceof JMenu)
                            {
                                JMenu jm = (JMenu) c;
                                component = jm.getMenuComponent(k);
                            }
                            else
                            {
                                component = ((Container)c).getComponent(k);
                            }

                            recurse(component, k, currentNode);
                            if (k == cCnt - 1) depth -= 1;

                        }
                        return;
                }                   
            }

                // Non-containers leave cCnt at 0 and become leaf nodes. For example, a panel with
                // three buttons gets three child nodes in index order.
                for (int k=0; k<cCnt; k++)
                {
                        if (cCnt > 0) lastParent = c;
                        if (k == 0) depth += 1;

                        Component component = null;
                        if (c instanceof JMenu)
                        {
                                JMenu jm = (JMenu) c;
                                component = jm.getMenuComponent(k);
                        }
                        else
                        {
                                component = ((Container)c).getComponent(k);
                        }

                        recurse(component, k, currentNode);
                        if (k == cCnt-1) depth -= 1;
                }
        }

        DefaultMutableTreeNode getNode()
        {
                return treeTop;
        }
}
