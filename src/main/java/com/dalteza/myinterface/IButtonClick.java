/*
 * Declares one no-argument click callback for implementers to supply.
 */
package com.dalteza.myinterface;

public interface IButtonClick {
	public abstract void onClick();

}
