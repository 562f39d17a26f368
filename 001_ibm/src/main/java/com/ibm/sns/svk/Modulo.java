/*
 * Keeps an index that wraps around a fixed range and names each position with a string from the
 * supplied array. bumpUp and bumpDown step the index, retrieve returns it, and toString returns
 * the matching name.
 */
package com.ibm.sns.svk;

// Used to cycle through integer variables

public class Modulo {
	
	private int current = 0;
	private String[] strings = null;
	private int max = 0;

	public Modulo (int maxValue, int initialValue, String[] names) {
		strings = names;
		max = maxValue;
		// The start value is reduced into range, so initialValue 4 with maxValue 3 gives 1.
		// maxValue must not be zero, and names needs at least maxValue entries for toString to
		// work.
		current = initialValue%max;
	}
	
	public Modulo (String[] names) {
		strings = names;
		max = strings.length;
		current = 0;
	}

	public void bumpUp() {
		current = (current+1)%max;
	}
	
	public void bumpDown() {
		// Adding max before the modulo keeps the result non-negative: from 0 with max 3, (0-1+3)%3
		// = 2.
		current = (current-1+max)%max;
	}
	
	public int retrieve() {
		return current;
	}
	
	public String toString () {
		return strings[current];
	}
	
    public static void main (String[] args) {
    	
    	// Test it
    	String[] test = {"quiet", "moderate", "chatty"};
    	Modulo foo = new Modulo(3, 0, test);
    	System.out.println(foo.toString());
    	foo.bumpUp();
    	System.out.println(foo.toString());
    	foo.bumpUp();
    	System.out.println(foo.toString());
    	foo.bumpUp();
    	System.out.println(foo.toString());
    	foo.bumpDown();
    	foo.bumpDown();
    	System.out.println(foo.retrieve());
    	foo= new Modulo(test);
    	System.out.println(foo.toString());
    }
}
