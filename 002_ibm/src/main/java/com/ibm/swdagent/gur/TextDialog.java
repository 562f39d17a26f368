/*
 * Shows text in a non-modal dialog whose only content is a read-only text area inside a scroll
 * pane. The constructor builds the components through lazy getters, from content pane to scroll
 * pane to text area, so the text area exists before setText or appendText can run. Both text
 * methods pass their update to the Swing event thread with invokeLater instead of touching the
 * area on the caller's thread, and closing the window ends the whole JVM.
 */
package com.ibm.swdagent.gur;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TextDialog extends JDialog
{
	private JPanel jContentPane = null;
	private JTextArea jTextArea = null;
	private JScrollPane jScrollPane = null;
	
	public TextDialog()
	{
		// A null owner frame and false make the dialog ownerless and non-modal, so it does not
		// block other windows.
		super( (JFrame) null, false );
		
		initialize();
	}
	
	private void initialize()
	{
		this.setTitle( "System Update GUR Tester" );
		this.setSize( 631, 325 );
		
		this.setContentPane( getJContentPane() );
		// Closing the window exits the process with status 0 rather than only disposing of the
		// dialog.
		this.addWindowListener( new WindowAdapter()
			{
				public void windowClosing( WindowEvent e )
				{
					System.exit( 0 );
				}
			} );
	}
	
	/**
	 * Each lazy getter creates its component on the first call and returns that same instance
	 * afterwards; the chain started here is what creates the text area that setText and appendText
	 * use.
	 */
	private JPanel getJContentPane()
	{
		if ( jContentPane == null )
		{
			jContentPane = new JPanel();
			jContentPane.setLayout( new BorderLayout() );
			
			jContentPane.add( getJScrollPane(), BorderLayout.CENTER );
		}
		
		return jContentPane;
	}

	private JTextArea getJTextArea()
	{
		if ( jTextArea == null )
		{
			jTextArea = new JTextArea();
			
			jTextArea.setEditable( false );
			jTextArea.setWrapStyleWord( true );
		}
		
		return jTextArea;
	}

	public void setText( final String text )
	{
		// The update is queued on the event dispatch thread, where Swing components are meant to
		// be changed; text is final so the Runnable can capture it.
		SwingUtilities.invokeLater( new Runnable()
				{
					public void run()
					{
						jTextArea.setText( text );
					}
				});
	}

	public void appendText( final String text )
	{
		// Queued appends run in the order they were posted, so successive calls keep their order
		// in the area.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				jTextArea.append( text );
			}
		});
	}

	private JScrollPane getJScrollPane()
	{
		if ( jScrollPane == null )
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView( getJTextArea() );
		}

		return jScrollPane;
	}
	
	public static void main(String[] args)
	{
		TextDialog dialog = new TextDialog();
		
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		dialog.appendText( "asdfasdffffasdfasfdasdfasfasdfasdfasfadsfffffffffffffffffff\n" );
		
		dialog.show();
		System.exit( 0 );
	}
}
