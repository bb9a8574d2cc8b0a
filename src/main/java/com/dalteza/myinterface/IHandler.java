/*
 * Declares a single doWork callback for implementers to run work.
 */
package com.dalteza.myinterface;

public interface IHandler {
	public void doWork();
}
