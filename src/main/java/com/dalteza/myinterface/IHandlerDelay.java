/*
 * Declares a doWork callback shaped like IHandler's but as a separate type.
 */
package com.dalteza.myinterface;

public interface IHandlerDelay {
	public void doWork();

}
