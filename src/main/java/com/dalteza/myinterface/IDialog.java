/*
 * Declares dialog lifecycle hooks in pairs, where show, close and background loading each have a
 * completion callback, plus a hook for when resources are not loaded.
 */
package com.dalteza.myinterface;

public interface IDialog {
	public abstract void notLoadResource();

	public abstract void showDialog();

	public abstract void showDialogCompleted();

	public abstract void closeDialog();

	public abstract void closeDialogCompleted();

	public abstract void loadBackground(boolean isMusic);

	public abstract void loadBackgroundCompleted();

}
