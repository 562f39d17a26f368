/*
 * Keeps a flat, item-numbered list of ItemColEntry objects built from the current AEView, and
 * answers per-cell queries by mapping a global item row back to the component info that owns it.
 * It listens to the view manager for view switches and to the view's component infos for changes.
 * Most structural changes only set ViewIsDirty and notify the engine; the list is then rebuilt
 * lazily by computeView on the next synchronized query. A rebuild resets the selector and caret
 * processors and refills them with each component's starting item, and later lookups refresh those
 * offsets through getComponentOffset. Value, name, state, description, caret and selection changes
 * are posted to the event manager.
 */
package com.ibm.sns.svk;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;
import javax.swing.text.AttributeSet;

class ItemColManager implements AEViewListener, CVIManager
{
	AccessEngine engine = null;
	AEViewManager VM = null;
	/**
	 * Set by view, data-model and selection changes; every synchronized query checks it and calls
	 * computeView before reading ScreenModelView, so several changes before a query cost one
	 * rebuild.
	 */
	boolean ViewIsDirty = false;
	Selectors sels = null;
	AECaret caret = null;
	AEView currentView = null;
	/**
	 * Item list where index n holds the entry for global item n, so the index of a component's
	 * first entry is its item offset; capacity grows in steps of 20.
	 */
	Vector ScreenModelView = new Vector( 20, 20 );
	SelectorProcessor SelP= null;
	CaretProcessor CaretP= null;
	EventManager EM_= null;
	/**
	 * Id of the last attached view; only a change of id, not just a new view object, resets the
	 * last drawn selector component and posts a view change event.
	 */
	long ViewId= 0;
	/**
	 * Component passed to the most recent selectionChanged call.
	 */
	Component LastSelNotify= null;
	/**
	 * Set once a different view object has been attached in viewChanged.
	 */
	boolean ViewSwitch=false;

	// Constructor
	public ItemColManager ( AccessEngine engine, AEViewManager v, EventManager EM) 
	{   
		this.engine = engine;
		this.VM = v;
		this.EM_=EM;
		// Registration happens here; deInstall removes this listener and the one on the current
		// view.
		VM.addViewListener( this );
		SelP=new SelectorProcessor( );
		CaretP=new CaretProcessor( );

	}

	/**
	 * When the view object differs, moves the CVI listener from the old view to the new one, then
	 * always marks the list dirty instead of rebuilding here. If the new view keeps the same id,
	 * the method only marks dirty and notifies the engine, with no selector reset and no view
	 * change event.
	 */
	public synchronized void viewChanged(AEViewEvent ev)
	{
		boolean newViewId= false;
		AEView NewView = VM.getView();
		if (NewView != currentView)
		{
			NewView.addCVIListener( this );
			if (currentView != null)
			{
				currentView.removeCVIListener( this );
			}
			long temp= NewView.getViewId();
			if (temp != ViewId)
			{
				ViewId = temp;
				newViewId = true;
			}
			currentView = NewView;
			this.ViewSwitch= true;
		}
		ViewIsDirty = true;
		engine.notifyViewUpdate();
		if (newViewId) 
		{
			SelP.resetLastSelectorDrawnComponent();
			EM_.PostViewChangeEvent();
		}
	}
	/**
	 * These four only forward the component info to the event manager; they neither mark the list
	 * dirty nor touch item offsets.
	 */
	public void valueChanged(ComponentViewInfo cvi)
	{
		EM_.PostValueChangeEvent(cvi);
	}

	public void descriptionChanged(ComponentViewInfo cvi)
	{
		EM_.PostDescriptionChangeEvent(cvi);
	}
	public void stateChanged(ComponentViewInfo cvi)
	{
		EM_.PostStateChangeEvent(cvi);
	}
	public void nameChanged(ComponentViewInfo cvi)
	{
		EM_.PostNameChangeEvent(cvi);
	}	

	synchronized void deInstall() 
	{   
		VM.removeViewListener( this );
		if (currentView != null)
			currentView.removeCVIListener( this );
	}

	/**
	 * itemcount must not be negative; values at or past the end of the list give null.
	 */
	synchronized Object getItem( int itemcount ) 
	{
		if (ViewIsDirty) computeView();
		if (itemcount < ScreenModelView.size()) 
			return ( (ItemColEntry) ScreenModelView.elementAt ( itemcount ) ).getItem();
		else return null;
	}

	/**
	 * Prefers the focused selector of the component that last drew a selector: all offsets are
	 * refreshed first and the result is translated by that component's item position, so a
	 * component starting at item 4 yields a selector shifted by 4 items. If that component has no
	 * selectors, no entry in the list, or no focused selector, the other components are scanned.
	 */
	synchronized Selector getSelector() 
	{
		Selector sel=null;
		Selectors sels=null;
		boolean success=false;

		if (ViewIsDirty)
			computeView();

		Component []sC=this.GetSelectorComponents();

		if (sC.length>0)
		{
			Component c= this.getLastSelectorDrawnComponent();
			//Search first for the focused selector of the last selector drawn component
			for (int a=0; a< sC.length; a++)
			{
				if (c==sC[a])
				{
					this.UpdateSelectorOffsets();
					ItemLocation iL=this.getComponentOffset(c);
					if (iL == null)
						break;
					ComponentViewInfo cvi= getCVI(iL.item);
					sel=cvi.getFocusedSelector();
					if (sel!= null)
					{
						sel.translate(iL.item,iL.column);
						success=true;
						break;
					}
				}
			}
			if (success== true && sel !=null)
				return sel;
			else
			{
				//or from the other components' selectors
				for (int a=0; a< sC.length; a++)
				{
					// For each component, a null last selector makes selector 0 the answer if
					// present; otherwise sel keeps the last selector read, so the value returned
					// after the loop comes from the final component whose selectors were found.
					sels= getSelectors(sC[a]);
					if (sels != null)
					{
						sel= sels.getLastSelector();
						if (sel == null)
						{
							sel=sels.getSelector(0);
							if (sel!=null)
								return sel;
						}
					}
				}
				return sel;
			}
		}
		return sel;
	}
	/**
	 * Item positions are pushed into the selector processor before the lookup, so each call also
	 * refreshes every component's offset.
	 */
	synchronized Selectors getSelectors(Component c) 
	{
		if (ViewIsDirty)
			computeView();
		Selectors tsels;
		UpdateSelectorOffsets();
		tsels=SelP.getSelectors(c);
		return tsels;
	}
	synchronized Component getLastSelectorDrawnComponent() 
	{
		return SelP.getLastSelectorDrawnComponent();
	}
	synchronized Component[] GetSelectorComponents() 
	{
		if (ViewIsDirty) computeView();
		Component []c= SelP.getComponentsWithSelectors();
		return c;
	}
	/**
	 * Sums getCount over every component that has selectors, giving zero when none do; each
	 * getSelectors call here refreshes all offsets again.
	 */
	synchronized int getSelectorCount() 
	{
		Selectors sels=null;
		Component []sC= null; 
		if (ViewIsDirty)
			computeView();
		sC=this.GetSelectorComponents();
		int SelCount=0;

		if (sC.length>0)
		{
			boolean b=false;
			if (b== true)
			{
				return SelCount;
			}
			else //sum the selectors of all components
			{
				for (int a=0; a< sC.length; a++)
				{
					sels= this.getSelectors(sC[a]);
					if (sels != null)
					{
						//NOTE: selector count is in the selectors... not selector
						SelCount=SelCount+sels.getCount();
					}
				}
			}
		}
		return SelCount;
	}


	/**
	 * n is zero based. It is first looked up in the last drawn component alone; if that yields
	 * nothing, n is treated as an index running across all components' selectors in order.
	 */
	synchronized Selector getSelector(int n) 
	{
		Selectors sels=null;
		Selector sel=null;
		boolean success=false;
		if (ViewIsDirty)
			computeView();

		Component []sC=this.GetSelectorComponents();

		if (sC.length>0)
		{
			Component c= this.getLastSelectorDrawnComponent();
			if (c!= null)
			{
				for (int a=0; a< sC.length; a++)
				{
					if (c==sC[a])
					{
						sels= this.getSelectors(c);
						sel= sels.getSelector(n);  //getSelector is 0 based	
						success=true;
						break;
					}
				}
			}

			if (success== true && sel !=null)
				return sel;
			else
			{
				//now try to recover from another component
				int orginalN=n;
				for (int a=0; a< sC.length; a++)
				{
					sels= this.getSelectors(sC[a]);
					if (sels != null)
					{
						int size=sels.getCount();
						// When a component gives null, its count is subtracted and the remainder
						// tried on the next: with counts 3 and 4 and n = 5, if the first gives
						// null, n becomes 2 and the second component's selector 2 is returned.
						sel= sels.getSelector(orginalN);
						if (sel != null)
							return sel;
						else
							orginalN=orginalN-size;  
					}
				}
			}
		}
		return sel;
	}
	/**
	 * A rebuild already places the caret through computeView; otherwise a caret marked dirty gets
	 * its item offset recomputed from its component's position. If that component has no entry,
	 * the offset is left as it was.
	 */
	synchronized AECaret getCaret() 
	{
		ItemLocation iL;
		if (ViewIsDirty)
			computeView();
		else
		{
			if ( CaretP.isDirty())
			{
				iL= getComponentOffset(CaretP.getComponent());
				if (iL != null)
				{
					//Have actual caret location 
					CaretP.setOffset(iL);
				}
			}
		}
		return CaretP.getCaret();
	}

	/**
	 * Null for a null info or for a component with no entry in the list.
	 */
	ItemLocation getLocation(ComponentViewInfo cvi)
	{
		ItemLocation iL=null;
		if (cvi != null)
			iL=getComponentOffset(cvi.getComponent());
		return iL;
	}
	/**
	 * Linear scan returning the index of the component's first entry with column 0, or null if
	 * none matches; with entries for A, A, B, component B gives item 2. It does not check
	 * ViewIsDirty, so it reads the list as last built.
	 */
	ItemLocation getComponentOffset(Component c)
	{
		int count=0;
		ItemLocation iL=null;
		ItemColEntry ice;
		ComponentViewInfo cv;
		Enumeration e= ScreenModelView.elements( );
		while(e.hasMoreElements()) 
		{
			ice=(ItemColEntry)e.nextElement();
			cv= ice.getComponentViewInfo();
			if (c == cv.getComponent())
			{
				iL= new ItemLocation(count,0);
				break;
			}
			count++;
		}
		return iL;
	}
	/**
	 * Null for n at or past the end of the list.
	 */
	synchronized Component getComponent(int n) 
	{
		Component c=null;
		if (ViewIsDirty)
			computeView();
		if (n< this.ScreenModelView.size())
			c= ( (  (ItemColEntry) ScreenModelView.elementAt ( n ) ).getComponentViewInfo() ).getComponent(); 
		return c;
	}
	/**
	 * An out-of-range n is rethrown as an InvalidItemException carrying n instead of the Vector's
	 * index exception.
	 */
	synchronized ComponentViewInfo getCVI(int n)
	{
		if (ViewIsDirty)
			computeView();
		try {
			return ( (ItemColEntry) ScreenModelView.elementAt ( n ) ).getComponentViewInfo();
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidItemException ( n );
		}
	}
	/* Method caretChanged
	 * 
	 * Updates the caret in the item view and posts a caret change event.  
	 */
	public synchronized void caretChanged( ComponentViewInfo cvi ) 
	{
		ItemLocation iL;
		if (ViewIsDirty)
			computeView();
		AECaret c= cvi.getCaret();			
		CaretP.setCaret(c);

		// Offset lookup and posting happen only when the caret processor reports a change, and the
		// event is posted only if the processor then holds a non-null caret.
		if (CaretP.isDirty())
		{
			if (c != null)
			{
				//Find offset 
				iL= getComponentOffset(CaretP.getComponent());
				if (iL != null)
				{
					//Have actual caret location 
					CaretP.setOffset(iL);
				}
			}
			if (CaretP.getCaret() != null)
				EM_.PostCaretChangeEvent( CaretP.getCaret());
		}
	}

	/**
	 * Only marks the list stale and notifies the engine; the rebuild waits for the next query.
	 */
	public void dataModelChanged( ComponentViewInfo cvi) 
	{
		this.ViewIsDirty = true;
		engine.notifyViewUpdate();
	}

	/**
	 * Hands the request to the event manager's delayed view change path; nothing is marked dirty
	 * here.
	 */
	public void viewChangeRequested( ComponentViewInfo cvi )
	{
		EM_.postDelayedViewChange(0);
	}
	/**
	 * Marks the list stale and posts a view change event at once, without notifying the engine as
	 * dataModelChanged does.
	 */
	public void viewChangeForced( ComponentViewInfo cvi ) 
	{
		this.ViewIsDirty= true;
		EM_.PostViewChangeEvent( );
	}

	/**
	 * With selectors, the processor is updated from them and the last drawn component's selectors
	 * are looked up. With none, that component's selectors are dropped and the list marked stale
	 * so the next query rebuilds positions. A selection change event is posted in both cases.
	 */
	public synchronized void selectionChanged( ComponentViewInfo cvi ) 
	{
		ItemLocation iL;
		LastSelNotify= cvi.getComponent();
		Selectors sels= cvi.getSelectors();
		
		Selector s;

		iL=new ItemLocation(0,0);

		if (sels!= null)
		{
			s=sels.getLastSelector();
			SelP.Update(sels);
			Component sc;
			sc=SelP.getLastSelectorDrawnComponent();
			sels=SelP.getSelectors(sc);
			s= sels.getLastSelector();
		}
		else
		{
			//we reset this components selector
			SelP.removeSelectors(cvi.getComponent());
			// recompute for this component
			this.ViewIsDirty= true;
			engine.notifyViewUpdate();

		}
		EM_.PostSelectionChangeEvent( );
	}
	synchronized int getItemCount() 
	{
		if (this.ViewIsDirty) computeView();
		return this.ScreenModelView.size();
	}

	/**
	 * Rebuilds the list from the view manager's current view: clears entries, selectors and caret,
	 * then lets each component info fill its entries, recording selectors and caret at the item
	 * where that component starts. It takes no lock itself; every caller here is synchronized.
	 */
	private void computeView() 
	{
		int size= 0;
		ComponentViewInfo cvi= null;
		Selectors sels;
		Component c;
		AECaret ac;

		// Repeats while the flag is set; each pass clears it at the end.
		while (this.ViewIsDirty)
		{

			currentView= VM.getView();
			ItemLocation location;
			location= new ItemLocation(0,0);
			this.ScreenModelView.removeAllElements();

			//Reset selector locations (new view)
			SelP.removeAllSelectors();
			CaretP.removeCaret();
			Enumeration e=currentView.getComponentViewElements();
			while(e.hasMoreElements()) 
			{
				cvi=(ComponentViewInfo)e.nextElement();		
				// number of item entries this component added to the view
				size=cvi.fillItemColEntries( currentView );

				// Components that add no items get no selector or caret position and do not
				// advance location.
				if (size > 0)
				{	 
					sels= cvi.getSelectors();
					if (sels != null )
					{
						SelP.Update(sels, location);					
						c=cvi.getComponent();
					}
					// The caret is given a copy of location because location is advanced below.
					ac=cvi.getCaret();
					//Keep a location up to date in case we are  coming through without actual carets
					//so we can refine caret info when requested
					if (ac != null)									
						CaretP.setCaret(ac,location.getLocation());
					// Advances the start by the items just added: if the first component fills 3
					// items and the second 2, the second's selectors and caret sit at item 3 and
					// the next component starts at 5.
					location.translate(size,0);
				}
			}				
			this.ViewIsDirty= false;
		}
	}	
	/**
	 * Sets each selector-owning component's offset to its current first item, skipping components
	 * with no entry, then clears the processor's dirty flag.
	 */
	private void UpdateSelectorOffsets()
	{
		ItemLocation iL;
		Component []c= SelP.getComponentsWithSelectors();

		for (int a=0; a< c.length; a++)
		{
			iL= this.getComponentOffset(c[a]);
			if ( iL != null)
				SelP.setOffset(iL,c[a]);
		}
		SelP.resetDirty();
	}	

	/**
	 * Appends at the end, so the entry's item number is the list size before the call.
	 */
	public void addEntry ( ItemColEntry ice )
	{
		ScreenModelView.addElement( ice );
		return;
	}
	/**
	 * The global row is made local by subtracting the owning component's first item: for a
	 * component starting at item 4, row 6 becomes local row 2. Gives -1 when a lookup yields null
	 * and the NullPointerException is caught.
	 */
	int getMnemonic(int row, int column)
	{
		ComponentViewInfo cvi;
		int ch=-1;
		try 
		{
			cvi= getCVI(row);
			ch=cvi.getMnemonic(row - this.getLocation(cvi).item, column);
		}
		catch (NullPointerException e) {} 

		return ch;
	}
	
	/**
	 * Returns the item position of the component labelling the cell, or item -1 when that
	 * component has no entry or a lookup yields null.
	 */
	ItemLocation getLabelLocation(int row, int column)
	{
		ComponentViewInfo cvi;
		ItemLocation cL= new ItemLocation(-1,0);
		// return -1 if none
		try 
		{
			cvi= getCVI(row);
			Component c= cvi.getLabelComponent(row - this.getLocation(cvi).item, column);
			ItemLocation deListLoc=getComponentOffset(c);
			if (deListLoc == null)
				return new ItemLocation(-1,0);
			else
				return deListLoc;
		}
		catch (NullPointerException e) {return cL;} 

	}	
	
	
	/**
	 * This and the per-cell getters below share one pattern: fetch the owning component info, make
	 * the row local, delegate, and answer null, or false for the boolean ones, when a
	 * NullPointerException arises.
	 */
	String getLabeledBy(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getLabeledBy( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}

	AccessibleValue getAccessibleValue(int row, int column )
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleValue( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	String getAccessibleDescription(int row, int column )
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleDescription( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	String getToolTip(int row, int column )
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getToolTip( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}

	String getAccessibleName(int row, int column )
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleName( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}

	AccessibleStateSet getAccessibleStateSet(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleStateSet( row - this.getLocation(cvi).item,column));
		}
		catch (NullPointerException e) {return null;} 
	}

	/**
	 * Column 0 is answered from the entry itself without checking ViewIsDirty; other columns go to
	 * the owning component info like the other getters.
	 */
	AccessibleRole getAccessibleRole(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{			
			if (column == 0) 
			{
				if (row < ScreenModelView.size()) 
					return ( (ItemColEntry) ScreenModelView.elementAt ( row ) ).getAccessibleRole();
				else return null;
			}	
			cvi= getCVI(row);
			return (cvi.getAccessibleRole( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	AttributeSet getCharacterAttributes(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getCharacterAttributes( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	String getIconDescription(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getIconDescription( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	Color getBackgroundColor(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getBackgroundColor( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	Color getForegroundColor(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getForegroundColor( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	String getFontName(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getFontName( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	AEFontStyle getFontStyle(int row, int column )
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getFontStyle( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}

	AETable getAETable(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAETable( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}

	AccessibleAction getAccessibleAction(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleAction( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	AccessibleRelationSet getAccessibleRelationSet(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleRelationSet( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}	
	AccessibleIcon[] getAccessibleIcon(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleIcon( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}	
	AccessibleTable getAccessibleTable(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleTable( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	AccessibleHyperlink getAccessibleHyperlink(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.getAccessibleHyperlink( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return null;} 
	}
	/**
	 * Returns every hyperlink of the component owning row, not only those on that row.
	 */
	AccessibleHyperlink[] getAccessibleHyperlinks(int row)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			int n=row - this.getLocation(cvi).item;
			return (cvi.getAccessibleHyperlinks());		
		}
		catch (NullPointerException e) {return null;} 
	}		
	boolean isHyperlink(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			return (cvi.isHyperlink( row - this.getLocation(cvi).item, column));
		}
		catch (NullPointerException e) {return false;} 
	}	
	
	/**
	 * Both delegate to currentView, so a view must already have been attached by viewChanged or a
	 * rebuild.
	 */
	public Enumeration getComponentViewElements()
	{
		return currentView.getComponentViewElements();
	}
	public ComponentViewInfo createCVI(Component c, CVIManager cviManager, int type)
	{
		return currentView.createCVI( c, cviManager, type);
	}
	
	boolean setFocusAt(int row, int column)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi=getCVI(row);
			return (cvi.setFocusAt(row - this.getLocation(cvi).item,column));
		}
		catch (NullPointerException e) {return false;}	
	}	
	
	
	Point getPoint(int row, int column)
	{
		Point p=null;
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			p=cvi.getPoint( row - this.getLocation(cvi).item, column);
		}
		catch (NullPointerException e) {}
		return p;
	}
	/**
	 * The component info fills or replaces p and its result is returned; on failure null is
	 * returned, not the given p.
	 */
	Point getPoint(int row, int column, Point p)
	{
		ComponentViewInfo cvi;
		try 
		{
			cvi= getCVI(row);
			p=cvi.getPoint( row - this.getLocation(cvi).item, column, p);
		}
		catch (NullPointerException e) {p=null;}
		return p;
	}			

}// end class ItemColManager
