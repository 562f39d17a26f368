package com.ibm.swdagent.gui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Shows a fixed image at its natural size, with an optional border drawn two pixels thick. Its
 * accessible name is the description passed in.
 */
public class ImageComponent extends JComponent implements Accessible {

	private Color m_borderColor = Color.blue;

	private boolean m_border = false;

	protected ImageIcon image;

	private String sImageDescription = null;

	public ImageComponent(URL url) {
		// This constructor leaves the description null, so the accessible name is null.
		image = new ImageIcon(url);
	}
	public ImageComponent(String filename, String description) {
		image = new ImageIcon(filename, description);
		sImageDescription = description;
	}
	

	/**
	 * Sets the border.
	 * 
	 * @param border
	 *            - the border to set
	 */
	public void setBorder(boolean border) {
		this.m_border = border;
	}

	/**
	 * Sets the border color
	 * 
	 * @param bc
	 *            - the bc to set
	 */
	public void setBorderColor(Color bc) {
		this.m_borderColor = bc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#getPreferredSize()
	 */
	public synchronized Dimension getPreferredSize() {
		// Image.getWidth and Image.getHeight return -1 while the size is not yet known, so the
		// preferred size can come out as -1 by -1 until the image has loaded.
		return new Dimension(image.getImage().getWidth(this), image.getImage()
				.getHeight(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#update(java.awt.Graphics)
	 */
	public void update(Graphics g) {
		// Calling paint directly skips the background clearing that the default update performs
		// before painting.
		paint(g);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		g.drawImage(image.getImage(), 0, 0, this);
		// The border is two nested rectangles. For a 10x8 image, the outer one covers pixels 0 to
		// 9 by 0 to 7, and the inner one covers 1 to 8 by 1 to 6.
		if (m_border) {
			g.setColor(m_borderColor);
			g.drawRect(0, 0, image.getImage().getWidth(this) - 1, image
					.getImage().getHeight(this) - 1);
			g.drawRect(1, 1, image.getImage().getWidth(this) - 3, image
					.getImage().getHeight(this) - 3);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#getAccessibleContext()
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// Created once and cached in the inherited field, so every later call returns the same
			// context.
			accessibleContext = new SCImageAccesibleContext(this);
		}
		return accessibleContext;
	}

	static class SCImageAccesibleContext extends AccessibleJComponent {
		private final ImageComponent owner;

		SCImageAccesibleContext(ImageComponent owner) {
			// AccessibleJComponent is an inner class of JComponent, so this static class has to
			// name its enclosing instance explicitly when it calls the super constructor.
			owner.super();
			this.owner = owner;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.accessibility.AccessibleContext#getAccessibleName()
		 */
		public String getAccessibleName() {
			return owner.sImageDescription;
		}
	}
}
