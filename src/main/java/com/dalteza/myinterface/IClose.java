/*
 * Declares one no-argument callback for reacting to a close event.
 */
package com.dalteza.myinterface;

public interface IClose {
	public abstract void onClose();

}
